/*
 * Describes one entry of a states list: its sigla, nome and list of cidades. Gson reads each from
 * the JSON key of the same name, and a missing key leaves its field null.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class State implements Serializable {

    @SerializedName("sigla")
    private String sigla;

    @SerializedName("nome")
    private String nome;

    @SerializedName("cidades")
    private List<String> cidades;

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public List<String> getCidades() {
        return cidades;
    }

    public void setCidades(List<String> cidades) {
        this.cidades = cidades;
    }

    /**
     * Returns nome, so an adapter that renders items with toString shows that text. A State
     * without nome yields null here.
     */
    @Override
    public String toString() {
        return nome;
    }
}
