/*
 * Lists the four photo slots of a car; the photo sheet publishes their ordinals, so reordering
 * them changes what each index means.
 */
package br.com.brivomex.android.carEdit.photo

import com.google.gson.annotations.SerializedName

enum class CarPhoto{ @SerializedName("MAIN") MAIN, @SerializedName("BACK") BACK, @SerializedName("INSIDE") INSIDE, @SerializedName("OTHER") OTHER }
