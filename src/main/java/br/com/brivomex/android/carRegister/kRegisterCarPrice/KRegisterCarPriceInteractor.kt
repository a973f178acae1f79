/*
 * Turns car repository calls for a price suggestion and for saving a chosen price into streams of
 * view states for the price screen. Both streams do their repository work on a scheduler built
 * from the injected executor. Each opens with a LOADING state and wraps each result as SUCCESS.
 * Any error becomes a single ERROR state, so subscribers get no onError.
 */
package br.com.brivomex.android.carRegister.kRegisterCarPrice

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.PriceSuggestionCommand
import br.com.brivomex.android.model.SelectedCarPrice
import br.com.brivomex.android.repository.CarRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class KRegisterCarPriceInteractor(private val carRepository: CarRepository,
                                  private val threadExecutor: ThreadExecutor) {
    fun getPriceSuggestion(priceSuggestionCommand: PriceSuggestionCommand): Observable<KRegisterCarPriceViewState> {
        // startWith puts LOADING ahead of the repository output, so the order is LOADING then
        // SUCCESS states, or LOADING then ERROR; after ERROR the stream completes.
        return carRepository.suggestPrice(priceSuggestionCommand)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { KRegisterCarPriceViewState(MviViewState.ViewState.SUCCESS, it) }
                .cast(KRegisterCarPriceViewState::class.java)
                .startWith(KRegisterCarPriceViewState(MviViewState.ViewState.LOADING))
                .onErrorReturn { KRegisterCarPriceViewState(MviViewState.ViewState.ERROR) }
    }

    fun setSelectedCarPrice(selectedCarPrice: SelectedCarPrice, carId: String, userId:String): Observable<KRegisterCarPriceViewState> =
            carRepository.updateCarPrice(selectedCarPrice, carId, userId)
                    .flatMap { carRepository.getCarById(carId) }
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .map { KRegisterCarPriceViewState(MviViewState.ViewState.SUCCESS, it) }
                    .cast(KRegisterCarPriceViewState::class.java)
                    .startWith(KRegisterCarPriceViewState(MviViewState.ViewState.LOADING))
                    .onErrorReturn { KRegisterCarPriceViewState(MviViewState.ViewState.ERROR) }

}
