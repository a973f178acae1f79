/*
 * Contract for car data: lookups, search and collections, partner car lists and inactive reasons,
 * and changes to a car's status, mileage limit, description, photos, price and lead. Each result
 * is returned as an Observable.
 */
package br.com.brivomex.android.repository;

import br.com.brivomex.android.model.CarCollection;
import br.com.brivomex.android.model.CarDescription;
import br.com.brivomex.android.model.CarEdit;
import br.com.brivomex.android.model.CarImageResponse;
import br.com.brivomex.android.model.CarInsuranceCompany;
import br.com.brivomex.android.model.CarKmLimitRequest;
import br.com.brivomex.android.model.CarLeadDTO;
import br.com.brivomex.android.model.CarMatch;
import br.com.brivomex.android.model.CarMatchDetails;
import br.com.brivomex.android.model.CarPictures;
import br.com.brivomex.android.model.CarStatusRequest;
import br.com.brivomex.android.model.CarsList;
import br.com.brivomex.android.model.DefaultCarResponse;
import br.com.brivomex.android.model.DefaultCarResponseWithErrors;
import br.com.brivomex.android.model.DefaultResponse;
import br.com.brivomex.android.model.ImageRequestWrapper;
import br.com.brivomex.android.model.InactiveReasons;
import br.com.brivomex.android.model.PriceSuggestionCommand;
import br.com.brivomex.android.model.PriceSuggestionResponse;
import br.com.brivomex.android.model.SelectedCarPrice;

import io.reactivex.Observable;

import java.util.List;

public interface CarRepository {

    Observable<DefaultCarResponse> getCarById(String carId);

    /**
     * The car to update is identified by the description's own car id; jwtToken is passed along to
     * the service.
     */
    Observable<DefaultCarResponse> updateCarDescription(CarDescription carDescription, String jwtToken);

    Observable<CarImageResponse> uploadCarImage(ImageRequestWrapper imageRequestWrapper);

    /**
     * Same upload as uploadCarImage, but the emitted response carries photoIndex, so a caller
     * uploading several photos can tell which slot each result belongs to.
     */
    Observable<CarImageResponse> uploadCarImageWithIndex(ImageRequestWrapper imageRequestWrapper, Integer photoIndex);

    Observable<List<CarInsuranceCompany>> getInsuranceCompanies();

    Observable<List<CarCollection>> getCarCollections(double latitude, double longitude);

    Observable<CarMatchDetails> getCarMatchDetails(String carId);

    /**
     * All filter and sort arguments are passed to the search service unchanged. Only latitude and
     * longitude are rounded to five decimals by CarRepositoryImpl.
     */
    Observable<List<CarMatch>> searchCarMatches(
            double latitude, double longitude, double maxDistance,
            Double froLegal, Integer fromYear, Integer toYear,
            List<String> carBrands, List<String> carModels, boolean onlySelfVerification,
            String sortBy, String sortDirection);

    Observable<CarCollection> getCarCollection(String collectionId, double latitude, double longitude);

    Observable<InactiveReasons> getInactiveReasons();

    Observable<DefaultResponse> updateCarStatus(String carId, CarStatusRequest carStatus);

    Observable<DefaultResponse> updateKmLimit(String carId, CarKmLimitRequest carKmLimit);

    Observable<PriceSuggestionResponse> suggestPrice(PriceSuggestionCommand priceSuggestionCommand);
    Observable<DefaultCarResponseWithErrors> submitCarLead(CarLeadDTO carLeadDTO, String jwtToken);
    /**
     * partnerCar and jwtToken are forwarded with the pictures unchanged.
     */
    Observable<DefaultCarResponse> updateCarPictures(CarPictures carPictures, String partnerCar, String jwtToken);
    Observable<DefaultCarResponse> updateCarPrice(SelectedCarPrice selectedCarPrice, String carId, String jwtToken);
    /**
     * showSold is forwarded to the query service together with the token.
     */
    Observable<CarsList> getCarsList(String jwtToken, boolean showSold);
    /**
     * Needs no network: emits the CarEdit enum values once.
     */
    Observable<CarEdit[]> getCarEditOptions();
}
