package br.com.brivomex.android.service.api;

import br.com.brivomex.android.model.CarBrand;
import br.com.brivomex.android.model.CarModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit uses these absolute URLs as they stand, ignoring the generator's base URL.
 */
public interface FipeApiClient {

    @GET("https://fipe.carhub.example/cars/brand/{brand}")
    Call<List<CarModel>> getModels(@Path("brand") String brand);

    @GET("https://fipe.carhub.example/cars/brand")
    Call<List<CarBrand>> getBrands();

}
