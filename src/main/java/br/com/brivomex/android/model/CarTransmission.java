package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>Modelo de entidade dos tipos de transmissão</p>
 *
 */
public class CarTransmission implements Serializable
{
    @SerializedName("id")
    private String id;

    @SerializedName("transmission")
    private String transmission;

    /**
     * Unlike CarSeats and CarType, this class does not override equals or hashCode. Two instances
     * with the same id and transmission are therefore different objects in comparisons and as
     * keys.
     */
    public CarTransmission(String id, String transmission)
    {
        this.id = id;
        this.transmission = transmission;
    }

    /**
     * Obtém o valor da propriedade id
     *
     * @return o valor da propriedade id
     */
    public String getId()
    {
        return id;
    }

    /**
     * Obtém o valor da propriedade transmission
     *
     * @return o valor da propriedade transmission
     */
    public String getTransmission()
    {
        return transmission;
    }

    /**
     * Define o valor da propriedade id
     *
     * @param id o novo valor para id
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Define o valor da propriedade transmission
     *
     * @param transmission o novo valor para transmission
     */
    public void setTransmission(String transmission)
    {
        this.transmission = transmission;
    }

    /**
     * Shows only the transmission text, which is null if unset.
     */
    @Override
    public String toString()
    {
        return this.transmission;
    }
}
