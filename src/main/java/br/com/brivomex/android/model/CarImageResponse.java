/*
 * Holds one car photo's size links; carPhotoIndex lacks an annotation, so Gson keys it by field
 * name by default, and it may stay null.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarImageResponse implements Serializable {
	private Integer carPhotoIndex;

	@SerializedName("links")
	private CarLinks links;

	public Integer getCarPhotoIndex() {
		return carPhotoIndex;
	}

	public CarLinks getLinks() {
		return links;
	}

	public void setCarPhotoIndex(Integer carPhotoIndex) {
		this.carPhotoIndex = carPhotoIndex;
	}

	public void setLinks(CarLinks links) {
		this.links = links;
	}
}
