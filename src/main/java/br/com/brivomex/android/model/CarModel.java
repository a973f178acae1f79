package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarModel implements Serializable {

    /**
     * The explicit nulls match the defaults. Gson overwrites only the keys present in the JSON.
     */
    @SerializedName("codigo_fipe")
    private String codigoFipe = null;

    @SerializedName("modelo")
    private String modelo = null;

    @SerializedName("ano")
    private String ano = null;

    /**
     * Obtém o valor da propriedade ano
     *
     * @return o valor da propriedade ano
     */
    public String getAno() {
        return ano;
    }

    /**
     * Obtém o valor da propriedade codigo fipe
     *
     * @return o valor da propriedade codigo fipe
     */
    public String getCodigoFipe() {
        return codigoFipe;
    }

    /**
     * Obtém o valor da propriedade modelo
     *
     * @return o valor da propriedade modelo
     */
    public String getModelo() {
        return modelo;
    }

    /**
     * Define o valor da propriedade ano
     *
     * @param ano o novo valor para ano
     */
    public void setAno(String ano) {
        this.ano = ano;
    }

    /**
     * Define o valor da propriedade codigo fipe
     *
     * @param codigoFipe o novo valor para codigo fipe
     */
    public void setCodigoFipe(String codigoFipe) {
        this.codigoFipe = codigoFipe;
    }

    /**
     * Define o valor da propriedade modelo
     *
     * @param modelo o novo valor para modelo
     */
    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    /**
     * The text form is the model name alone, so it is null whenever modelo was never set.
     */
    @Override
    public String toString() {
        return modelo;
    }
}
