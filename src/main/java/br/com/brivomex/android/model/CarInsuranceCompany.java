/*
 * Pairs an insurance company id with its name, built with the two-argument constructor. getLabel
 * and toString both return the name, and equality and hashing rest on id alone.
 */
package br.com.brivomex.android.model;

import br.com.brivomex.android.customViews.view.Listable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarInsuranceCompany implements Serializable, Listable {

	@SerializedName("id")
	private String id;

	@SerializedName("company")
	private String company;

	public CarInsuranceCompany(String id, String company) {
		this.id = id;
		this.company = company;
	}

	/**
	 * Ids decide equality: two companies with different names but the same id are equal, and two
	 * with null ids are equal too.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		CarInsuranceCompany carInsuranceCompany = (CarInsuranceCompany) o;
		if (id != null) {
			return id.equals(carInsuranceCompany.id);
		}
		if (carInsuranceCompany.id != null) {
			return false;
		}
		return true;
	}

	public String getCompany() {
		return company;
	}

	public String getId() {
		return id;
	}

	@Override
	public String getLabel() {
		return company;
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return company;
	}
}
