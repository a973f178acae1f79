/*
 * Describes a device by its name, service id and characteristic id.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each field is nullable and defaults to null.
 */
data class DeviceInfo(
  @SerializedName("name") val name: String? = null,
  @SerializedName("serviceId") val serviceId: String? = null,
  @SerializedName("characteristicId") val characteristicId: String? = null
) : Serializable
