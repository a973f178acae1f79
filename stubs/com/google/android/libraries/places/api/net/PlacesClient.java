// Stand-in for the Places SDK's PlacesClient (places, not served here): autocomplete and details
// over a fixed list of Brazilian places with their real coordinates.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers at once, with already-completed tasks, from the twelve places in the array and with no
 * network call, unlike the SDK's client, which asks the Places service.
 */
public class PlacesClient {
    // id, name, secondary text, latitude, longitude
    private static final Object[][] PLACES = {
            {"br-sp-sao-paulo", "São Paulo", "SP, Brasil", -23.5505, -46.6333},
            {"br-sp-avenida-paulista", "Avenida Paulista", "São Paulo - SP, Brasil", -23.5614, -46.6559},
            {"br-sp-congonhas", "Aeroporto de Congonhas", "São Paulo - SP, Brasil", -23.6261, -46.6564},
            {"br-sp-campinas", "Campinas", "SP, Brasil", -22.9099, -47.0626},
            {"br-rj-rio-de-janeiro", "Rio de Janeiro", "RJ, Brasil", -22.9068, -43.1729},
            {"br-rj-copacabana", "Copacabana", "Rio de Janeiro - RJ, Brasil", -22.9711, -43.1822},
            {"br-mg-belo-horizonte", "Belo Horizonte", "MG, Brasil", -19.9167, -43.9345},
            {"br-pr-curitiba", "Curitiba", "PR, Brasil", -25.4284, -49.2733},
            {"br-rs-porto-alegre", "Porto Alegre", "RS, Brasil", -30.0346, -51.2177},
            {"br-df-brasilia", "Brasília", "DF, Brasil", -15.7939, -47.8828},
            {"br-ba-salvador", "Salvador", "BA, Brasil", -12.9777, -38.5016},
            {"br-pe-recife", "Recife", "PE, Brasil", -8.0476, -34.8770},
    };

    /** Places whose name or secondary text contains the query, ignoring case and accents. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String trimmedQuery = request.getQuery() == null ? "" : request.getQuery().trim();
        String query = AutocompletePrediction.fold(trimmedQuery);
        // Any country but BR, or a blank query, gives an empty list here, and matching is a plain
        // substring test on the folded text.
        boolean country = request.getCountry() == null || "BR".equalsIgnoreCase(request.getCountry());
        for (Object[] place : PLACES)
            if (country && !query.isEmpty() && AutocompletePrediction.fold(place[1] + ", " + place[2]).contains(query))
                predictions.add(new AutocompletePrediction((String) place[0], (String) place[1], (String) place[2], trimmedQuery));
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    /** The place with the request's id, with the fields asked for. */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Object[] place : PLACES)
            if (place[0].equals(request.getPlaceId())) {
                List<Place.Field> fields = request.getPlaceFields();
                return Tasks.forResult(new FetchPlaceResponse(new Place(
                        fields.contains(Place.Field.NAME) ? (String) place[1] : null,
                        fields.contains(Place.Field.LAT_LNG) ? new LatLng((Double) place[3], (Double) place[4]) : null)));
            }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + request.getPlaceId())));
    }
}
