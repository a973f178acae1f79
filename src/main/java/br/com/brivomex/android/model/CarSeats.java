package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>Modelo de entidade das opções de número de assentos</p>
 *
 */
public class CarSeats implements Serializable
{
    @SerializedName("seats")
    String seats;

    @SerializedName("id")
    String id;

    /**
     * Both fields are package-private, so classes in this package can change them without the
     * setters.
     */
    public CarSeats(String seats, String id) {
        this.seats = seats;
        this.id = id;
    }

    /**
     * Equal when seats and id both match, with null counting as equal to null. The getClass check
     * keeps subclasses from ever being equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CarSeats carSeats = (CarSeats) o;

        if (seats != null ? !seats.equals(carSeats.seats) : carSeats.seats != null) return false;
        return id != null ? id.equals(carSeats.id) : carSeats.id == null;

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
     * Obtém o valor da propriedade seats
     *
     * @return o valor da propriedade seats
     */
    public String getSeats()
    {
        return seats;
    }

    /**
     * Uses the same two fields as equals, so equal objects hash alike. Changing seats or id while
     * the object sits in a hash set or map leaves it unreachable there.
     */
    @Override
    public int hashCode() {
        int result = seats != null ? seats.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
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
     * Define o valor da propriedade seats
     *
     * @param seats o novo valor para seats
     */
    public void setSeats(String seats)
    {
        this.seats = seats;
    }

    /**
     * Shows only the seats text, which is null if unset.
     */
    @Override
    public String toString() {
        return seats;
    }
}
