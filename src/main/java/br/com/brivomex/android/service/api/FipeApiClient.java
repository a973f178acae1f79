package br.com.brivomex.android.service.api;

import br.com.brivomex.android.model.CarBrand;
import br.com.brivomex.android.model.CarModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Paths are relative to the base URL FipeServiceImpl gets from the generator: https://fipe.carhub.example/.
 */
public interface FipeApiClient {

    @GET("cars/brand/{brand}")
    Call<List<CarModel>> getModels(@Path("brand") String brand);

    @GET("cars/brand")
    Call<List<CarBrand>> getBrands();

}
