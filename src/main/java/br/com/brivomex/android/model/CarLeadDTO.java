/*
 * Carries a car lead for Gson: plate, cep, insurance company, model year and the partner's id,
 * name, membership date and thumbnail link. All values are plain fields with no checks;
 * insuranceCompany is a string here rather than the CarInsuranceCompany object Car uses.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class CarLeadDTO implements Serializable {
    @SerializedName("carPlate")
    private String carPlate;
    @SerializedName("cep")
    private String cep;
    @SerializedName("insuranceCompany")
    private String insuranceCompany;
    /**
     * An int, so a missing key reads as 0.
     */
    @SerializedName("modelYear")
    private int modelYear;
    /**
     * JSON key partnerID maps to the Java name partnerId, as in CarDataDTO.
     */
    @SerializedName("partnerID")
    private String partnerId;
    /**
     * A java.util.Date, so its JSON text form follows the date format the Gson instance is set up
     * with; a mismatched format makes parsing fail.
     */
    @SerializedName("partnerMembershipSince")
    private Date partnerMembershipSince;
    @SerializedName("partnerName")
    private String partnerName;
    /**
     * Held as a plain string; nothing here checks that it is a well-formed URL.
     */
    @SerializedName("partnerThumbURL")
    private String partnerThumbURL;

    public String getCarPlate() {
        return carPlate;
    }

    public String getCep() {
        return cep;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public int getModelYear() {
        return modelYear;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public Date getPartnerMembershipSince() {
        return partnerMembershipSince;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerThumbURL() {
        return partnerThumbURL;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public void setModelYear(int modelYear) {
        this.modelYear = modelYear;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerMembershipSince(Date partnerMembershipSince) {
        this.partnerMembershipSince = partnerMembershipSince;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPartnerThumbURL(String partnerThumbURL) {
        this.partnerThumbURL = partnerThumbURL;
    }
}
