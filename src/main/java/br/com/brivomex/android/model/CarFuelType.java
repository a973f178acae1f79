/*
 * Pairs a fuel id with its label for Gson, built through the two-argument constructor; toString
 * returns the label, or null if unset.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarFuelType implements Serializable {

	@SerializedName("id")
	private String id;

	@SerializedName("fuel")
	private String fuel;

	public CarFuelType(String id, String fuel) {
		this.id = id;
		this.fuel = fuel;
	}

	public String getFuel() {
		return fuel;
	}

	public String getId() {
		return id;
	}

	public void setFuel(String fuel) {
		this.fuel = fuel;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return fuel;
	}
}
