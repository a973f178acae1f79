/*
 * Card brands; without @SerializedName, Gson matches each by its constant name.
 */
package br.com.brivomex.android.model;

public enum CardBrand
{
    VISA,
    MAESTRO,
    MASTERCARD,
    AMEX,
    DINERS,
    ELO,
    JCB,
    HIPERCARD,
    UNDEFINED
}
