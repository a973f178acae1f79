/*
 * Gson-mapped pair of strings, creditCard and pspReference, with plain accessors and no checks, so
 * either field is null until it is set or filled by Gson.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddCreditCardRequest implements Serializable {

	@SerializedName("creditCard")
	private String creditCard;

	@SerializedName("pspReference")
	private String pspReference;

	public String getCreditCard() {
		return creditCard;
	}

	public String getPspReference() {
		return pspReference;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	public void setPspReference(String pspReference) {
		this.pspReference = pspReference;
	}
}
