/*
 * Holds the list found under the creditCards key. Gson leaves it null, not empty, when the key is
 * absent, so check for null before iterating.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetCreditCardsResponse implements Serializable {

    @SerializedName("creditCards")
    private List<CreditCard> creditCards;

    public List<CreditCard> getCreditCards() {
        return creditCards;
    }

    public void setCreditCards(List<CreditCard> creditCards) {
        this.creditCards = creditCards;
    }
}
