/*
 * Implements CarRepository by delegating each call to one of the HTTP clients built once in the
 * constructor. searchCarMatches, uploadCarImageWithIndex and getCarEditOptions also do some local
 * work. Reads go to the query and search services, and price suggestions go to their own service.
 * Status, mileage limit, description, photos, price and lead changes go to the car service, and
 * uploads go to the image service. The only state shared between calls is these clients. No method
 * catches errors, so a failure from a client reaches the subscriber as it is.
 */
package br.com.brivomex.android.repository;

import static br.com.brivomex.android.service.api.ProtocolPolicy.Protocol.HTTP;
import static br.com.brivomex.android.service.api.ProtocolPolicy.Protocol.HTTPS;
import static br.com.brivomex.android.service.api.ServiceGenerator.EnvironmentPolicy.DEFAULT;
import static br.com.brivomex.android.service.api.ServiceGenerator.EnvironmentPolicy.FORCE_PRODUCTION;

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
import br.com.brivomex.android.service.api.CarQueryApiClient;
import br.com.brivomex.android.service.api.CarServiceApiClient;
import br.com.brivomex.android.service.api.CarTokenApiClient;
import br.com.brivomex.android.service.api.ImageLambdaApiClient;
import br.com.brivomex.android.service.api.PriceSuggestionApiClient;
import br.com.brivomex.android.service.api.ProtocolPolicy;
import br.com.brivomex.android.service.api.SearchService;
import br.com.brivomex.android.service.api.ServiceGenerator;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CarRepositoryImpl implements CarRepository {

    /**
     * All clients are final and created once, so every call reuses the same client instance.
     */
    private final CarQueryApiClient carQueryClient;
    private final CarServiceApiClient carServiceClient;
    private final ImageLambdaApiClient imageLambdaClient;
    private final SearchService searchService;
    private final PriceSuggestionApiClient priceSuggestionClient;
    private final CarTokenApiClient carTokenClient;

    /**
     * Each client is bound to a service name. The image client is created with FORCE_PRODUCTION
     * and HTTPS in both ProtocolPolicy slots, while the others use DEFAULT with HTTP and HTTPS.
     */
    public CarRepositoryImpl(ServiceGenerator serviceGenerator) {
        carQueryClient = serviceGenerator.createService(CarQueryApiClient.class, "car-query", DEFAULT, new ProtocolPolicy(HTTP, HTTPS));
        searchService = serviceGenerator.createService(SearchService.class, "search", DEFAULT, new ProtocolPolicy(HTTP, HTTPS));
        imageLambdaClient = serviceGenerator.createService(ImageLambdaApiClient.class, "image-service", FORCE_PRODUCTION, new ProtocolPolicy(HTTPS, HTTPS));
        carServiceClient = serviceGenerator.createService(CarServiceApiClient.class, "car-service", DEFAULT, new ProtocolPolicy(HTTP, HTTPS));
        carTokenClient = serviceGenerator.createService(CarTokenApiClient.class, "master-key", DEFAULT, new ProtocolPolicy(HTTP, HTTPS));
        priceSuggestionClient = serviceGenerator.createService(PriceSuggestionApiClient.class, "pricing-suggestion", DEFAULT, new ProtocolPolicy(HTTP, HTTPS));
    }

    @Override
    public Observable<List<CarCollection>> getCarCollections(double latitude, double longitude) {
        // Unlike searchCarMatches, the coordinates here and in getCarCollection are sent
        // unrounded.
        return searchService.getCollections(latitude, longitude);
    }

    @Override
    public Observable<DefaultResponse> updateKmLimit(String carId, CarKmLimitRequest carKmLimit) {
        // Maps onto the car service's updateMileageLimit call.
        return carServiceClient.updateMileageLimit(carId, carKmLimit);
    }

    @Override
    public Observable<CarImageResponse> uploadCarImage(ImageRequestWrapper imageRequestWrapper) {
        return imageLambdaClient.uploadCarImage(imageRequestWrapper);
    }

    @Override
    public Observable<CarMatchDetails> getCarMatchDetails(String carId) {
        return searchService.getCarDetails(carId);
    }

    @Override
    public Observable<List<CarMatch>> searchCarMatches(double latitude, double longitude, double maxDistance, Double froLegal, Integer fromYear, Integer toYear, List<String> carBrands, List<String> carModels, boolean onlySelfVerification, String sortBy, String sortDirection) {
        // new BigDecimal(double) takes the exact binary value, and HALF_UP then keeps five
        // decimals. For example, -23.5505199 becomes -23.55052, because the dropped digits 99
        // round away from zero.
        latitude = new BigDecimal(latitude).setScale(5, RoundingMode.HALF_UP).doubleValue();
        longitude = new BigDecimal(longitude).setScale(5, RoundingMode.HALF_UP).doubleValue();

        return searchService.searchCars(latitude, longitude, maxDistance, froLegal, fromYear, toYear, carBrands, carModels, onlySelfVerification, sortBy, sortDirection);
    }

    @Override
    public Observable<CarCollection> getCarCollection(String collectionId, double latitude, double longitude) {
        return searchService.getCollection(collectionId, latitude, longitude);
    }

    @Override
    public Observable<DefaultCarResponse> getCarById(String carId) {
        return carQueryClient.getCar(carId);
    }

    @Override
    public Observable<InactiveReasons> getInactiveReasons() {
        return carQueryClient.getInactiveReasons();
    }

    @Override
    public Observable<DefaultResponse> updateCarStatus(String carId, CarStatusRequest carStatus) {
        // Status changes go through the car service's advertiseCar call.
        return carServiceClient.advertiseCar(carId, carStatus);
    }

    @Override
    public Observable<PriceSuggestionResponse> suggestPrice(PriceSuggestionCommand priceSuggestionCommand) {
        return priceSuggestionClient.suggestPrice(priceSuggestionCommand);
    }

    @Override
    public Observable<CarImageResponse> uploadCarImageWithIndex(ImageRequestWrapper imageRequestWrapper, Integer photoIndex) {
        // The response object is changed in place to carry the caller's photoIndex before it is
        // emitted, so the index travels with each upload's result downstream.
        return imageLambdaClient.uploadCarImage(imageRequestWrapper).map(carImageResponse -> {
            carImageResponse.setCarPhotoIndex(photoIndex);
            return carImageResponse;
        });
    }

    @Override
    public Observable<List<CarInsuranceCompany>> getInsuranceCompanies() {
        return carQueryClient.getInsuranceCompanyList();
    }

    @Override
    public Observable<DefaultCarResponse> updateCarDescription(CarDescription carDescription, String jwtToken) {
        // The path id comes from carDescription.getCarId(), so the description must already carry
        // its car id.
        return carServiceClient.updateDescription(carDescription.getCarId(), carDescription, jwtToken);
    }

    @Override
    public Observable<DefaultCarResponse> updateCarPictures(CarPictures carPictures, String partnerCar, String jwtToken) {
        return carServiceClient.updatePhotos(carPictures, partnerCar, jwtToken);
    }

    @Override
    public Observable<DefaultCarResponse> updateCarPrice(SelectedCarPrice selectedCarPrice, String carId, String jwtToken) {
        // The argument order differs from the client's, which takes carId, then the token, then
        // the price.
        return carServiceClient.updatePrice(carId, jwtToken, selectedCarPrice);
    }

    @Override
    public Observable<DefaultCarResponseWithErrors> submitCarLead(CarLeadDTO carLeadDTO, String jwtToken) {
        // The token goes first in preRegisterCar, ahead of the lead.
        return carServiceClient.preRegisterCar(jwtToken, carLeadDTO);
    }

    @Override
    public Observable<CarsList> getCarsList(String jwtToken, boolean showSold) {
        return carQueryClient.getPartnerCars(jwtToken, showSold);
    }

    @Override
    public Observable<CarEdit[]> getCarEditOptions() {
        // Emits once and completes with no network call. Java's values() returns a new array each
        // time, so a caller changing it affects no one else.
        return Observable.just(CarEdit.values());
    }
}
