/*
 * Fixed photo categories whose JSON strings equal the constant names; fromOrdinal maps positions
 * back.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * <p>Enumeração para tipos de fotos de um veículo</p>
 */
public enum CarPhotoType
{
    @SerializedName("MAIN") MAIN,
    @SerializedName("BACK") BACK,
    @SerializedName("INSIDE") INSIDE,
    @SerializedName("OTHER") OTHER;

    /**
     * This is a linear search: 0 gives MAIN, 3 gives OTHER, and any other int gives null.
     */
    public static CarPhotoType fromOrdinal(int i)
    {
        for (CarPhotoType carPhotoType : CarPhotoType.values())
        {
            if (i == carPhotoType.ordinal())
            {
                return carPhotoType;
            }
        }
        return null;
    }
}
