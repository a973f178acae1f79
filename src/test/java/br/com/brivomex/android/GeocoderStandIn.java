// Stand-in for the host's geocoding service (android.location.Geocoder), which Robolectric has not got: a shadow,
// registered for every run in robolectric.properties, that looks the address up in the backend stand-in's own
// address table (each seeded CEP's street, with its coordinates). An address that names none finds nothing.
package br.com.brivomex.android;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import br.com.brivomex.backend.CarRoutes;

@Implements(Geocoder.class)
public class GeocoderStandIn {

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (double[] position : CarRoutes.geocode(locationName, maxResults)) {
            Address address = new Address(Locale.getDefault());
            address.setLatitude(position[0]);
            address.setLongitude(position[1]);
            found.add(address);
        }
        return found;
    }
}
