package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>Modelo de entidade dos tipos de veículo</p>
 *
 */
public class CarType implements Serializable
{
    @SerializedName("carType")
    private String carType;

    @SerializedName("id")
    private String id;

    public CarType(String id, String carType)
    {
        this.id = id;
        this.carType = carType;
    }

    /**
     * Equal when id and carType both match, with null counting as equal to null. Subclass
     * instances are never equal because of the getClass check.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CarType carType1 = (CarType) o;

        if (id != null ? !id.equals(carType1.id) : carType1.id != null) return false;
        return carType != null ? carType.equals(carType1.carType) : carType1.carType == null;

    }

    /**
     * Obtém o valor da propriedade carType
     *
     * @return o valor da propriedade carType
     */
    public String getCarType()
    {
        return carType;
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
     * Built from the same fields as equals, so equal objects share a hash. Calling a setter while
     * the object is a key in a hash map or set breaks later lookups.
     */
    @Override
    public int hashCode()
    {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (carType != null ? carType.hashCode() : 0);
        return result;
    }

    /**
     * Define o valor da propriedade carType
     *
     * @param carType o novo valor para carType
     */
    public void setCarType(String carType)
    {
        this.carType = carType;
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
     * Shows only the type name, which is null if unset.
     */
    @Override
    public String toString()
    {
        return this.carType;
    }
}
