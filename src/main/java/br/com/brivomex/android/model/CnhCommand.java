package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * There is no explicit constructor, so every field starts null, and Gson with default settings
 * leaves null fields out of the JSON. Every value, including expireDate, is a plain String: no
 * parsing or format check happens here, so the date's form is whatever the caller sets.
 */
public class CnhCommand implements Serializable{

    @SerializedName("cnhNumber")
    private String cnhNumber;

    @SerializedName("cnhPhoto")
    private String cnhPhoto;

    @SerializedName("expireDate")
    private String expireDate;

    @SerializedName("securityCode")
    private String securityCode;

    /**
     * The JSON key is "userID", matching the field name exactly.
     */
    @SerializedName("userID")
    private String userID;

    /**
     * Obtém o valor da propriedade cnh number
     *
     * @return o valor da propriedade cnh number
     */
    public String getCnhNumber()
    {
        return cnhNumber;
    }

    /**
     * Obtém o valor da propriedade cnh photo
     *
     * @return o valor da propriedade cnh photo
     */
    public String getCnhPhoto()
    {
        return cnhPhoto;
    }

    /**
     * Obtém o valor da propriedade expire date
     *
     * @return o valor da propriedade expire date
     */
    public String getExpireDate()
    {
        return expireDate;
    }

    /**
     * Obtém o valor da propriedade security code
     *
     * @return o valor da propriedade security code
     */
    public String getSecurityCode()
    {
        return securityCode;
    }

    /**
     * Obtém o valor da propriedade user id
     *
     * @return o valor da propriedade user id
     */
    public String getUserID()
    {
        return userID;
    }

    /**
     * Define o valor da propriedade cnh number
     *
     * @param cnhNumber o novo valor para cnh number
     */
    public void setCnhNumber(String cnhNumber)
    {
        this.cnhNumber = cnhNumber;
    }

    /**
     * Define o valor da propriedade cnh photo
     *
     * @param cnhPhoto o novo valor para cnh photo
     */
    public void setCnhPhoto(String cnhPhoto)
    {
        this.cnhPhoto = cnhPhoto;
    }

    /**
     * Define o valor da propriedade expire date
     *
     * @param expireDate o novo valor para expire date
     */
    public void setExpireDate(String expireDate)
    {
        this.expireDate = expireDate;
    }

    /**
     * Define o valor da propriedade security code
     *
     * @param securityCode o novo valor para security code
     */
    public void setSecurityCode(String securityCode)
    {
        this.securityCode = securityCode;
    }

    /**
     * Define o valor da propriedade user id
     *
     * @param userID o novo valor para user id
     */
    public void setUserID(String userID)
    {
        this.userID = userID;
    }
}
