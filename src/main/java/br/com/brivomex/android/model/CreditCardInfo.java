package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *  <p>Classe que define um cartão de crédito para uma conta</p>
 */
public class CreditCardInfo implements Serializable
{
    /**
     * The fields are package-private, so classes in this package can write them directly and
     * bypass the setters. Brand is a free String, not CardBrand; converting it with valueOf throws
     * IllegalArgumentException for any name not in that enum.
     */
    @SerializedName("brand")
    String brand;

    /**
     * Read from the JSON key "creditCardID". There is no equals here, so two objects with the same
     * id are not equal.
     */
    @SerializedName("creditCardID")
    String creditCardId;

    /**
     * Month and year are boxed and unchecked: null when missing, and any integer is accepted.
     * Unboxing them without a null check throws NullPointerException.
     */
    @SerializedName("expiryMonth")
    Integer expiryMonth;

    @SerializedName("expiryYear")
    Integer expiryYear;

    @SerializedName("holderName")
    String holderName;

    /**
     * Kept as a String so leading zeros survive: "0042" would become 42 as a number.
     */
    @SerializedName("lastFourNumbers")
    String lastFourNumbers;

    @SerializedName("recurringDetailReference")
    String recurringDetailReference;

    /**
     * Obtém o valor da propriedade brand
     *
     * @return o valor da propriedade brand
     */
    public String getBrand()
    {
        return brand;
    }

    /**
     * Obtém o valor da propriedade credit card id
     *
     * @return o valor da propriedade credit card id
     */
    public String getCreditCardId()
    {
        return creditCardId;
    }

    /**
     * Obtém o valor da propriedade expiry month
     *
     * @return o valor da propriedade expiry month
     */
    public Integer getExpiryMonth()
    {
        return expiryMonth;
    }

    /**
     * Obtém o valor da propriedade expiry year
     *
     * @return o valor da propriedade expiry year
     */
    public Integer getExpiryYear()
    {
        return expiryYear;
    }

    /**
     * Obtém o valor da propriedade holder name
     *
     * @return o valor da propriedade holder name
     */
    public String getHolderName()
    {
        return holderName;
    }

    /**
     * Obtém o valor da propriedade last four numbers
     *
     * @return o valor da propriedade last four numbers
     */
    public String getLastFourNumbers()
    {
        return lastFourNumbers;
    }

    /**
     * Obtém o valor da propriedade recurring detail reference
     *
     * @return o valor da propriedade recurring detail reference
     */
    public String getRecurringDetailReference()
    {
        return recurringDetailReference;
    }

    /**
     * Define o valor da propriedade brand
     *
     * @param brand o novo valor para brand
     */
    public void setBrand(String brand)
    {
        this.brand = brand;
    }

    /**
     * Define o valor da propriedade credit card id
     *
     * @param creditCardId o novo valor para credit card id
     */
    public void setCreditCardId(String creditCardId)
    {
        this.creditCardId = creditCardId;
    }

    /**
     * Define o valor da propriedade expiry month
     *
     * @param expiryMonth o novo valor para expiry month
     */
    public void setExpiryMonth(Integer expiryMonth)
    {
        this.expiryMonth = expiryMonth;
    }

    /**
     * Define o valor da propriedade expiry year
     *
     * @param expiryYear o novo valor para expiry year
     */
    public void setExpiryYear(Integer expiryYear)
    {
        this.expiryYear = expiryYear;
    }

    /**
     * Define o valor da propriedade holder name
     *
     * @param holderName o novo valor para holder name
     */
    public void setHolderName(String holderName)
    {
        this.holderName = holderName;
    }

    /**
     * Define o valor da propriedade last four numbers
     *
     * @param lastFourNumbers o novo valor para last four numbers
     */
    public void setLastFourNumbers(String lastFourNumbers)
    {
        this.lastFourNumbers = lastFourNumbers;
    }

    /**
     * Define o valor da propriedade recurring detail reference
     *
     * @param recurringDetailReference o novo valor para recurring detail reference
     */
    public void setRecurringDetailReference(String recurringDetailReference)
    {
        this.recurringDetailReference = recurringDetailReference;
    }
}
