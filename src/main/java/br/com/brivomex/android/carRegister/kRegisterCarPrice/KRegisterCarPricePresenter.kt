/*
 * Connects the view's two intents to the interactor and merges their state streams into one that
 * the view renders. Request fields are read from the mutable car and priceSuggestion properties
 * when each intent fires, and nothing here assigns them, so callers must set them first. Each
 * branch moves its states onto the post-execution scheduler before rendering.
 */
package br.com.brivomex.android.carRegister.kRegisterCarPrice

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.model.Car
import br.com.brivomex.android.model.PriceSuggestionCommand
import br.com.brivomex.android.model.PriceSuggestionResponse
import br.com.brivomex.android.model.SelectedCarPrice
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class KRegisterCarPricePresenter(private val interactor: KRegisterCarPriceInteractor,
                                 private val postExecutionThread: PostExecutionThread) :
        MviBasePresenter<KRegisterCarPriceView, KRegisterCarPriceViewState>() {
    var car: Car? = null

    var priceSuggestion :PriceSuggestionResponse? = null

    override fun bindIntents() {
        val suggestedPrice: Observable<KRegisterCarPriceViewState> = intent({ it.getPriceSuggestion() })
                .switchMap {
                    interactor.getPriceSuggestion(
                            PriceSuggestionCommand().apply {
                                carID = car?.carID
                                // A null car gives null ids and year 0 in the command.
                                carYear = car?.modelYear ?: 0
                                fipeCode = car?.fipeCode
                                userID= car?.partnerID
                            })
                }
                .observeOn(postExecutionThread.scheduler)

        val selectedPrice: Observable<KRegisterCarPriceViewState> = intent({ it.setSelectedPrice() })
                .switchMap {
                    interactor.setSelectedCarPrice(
                            SelectedCarPrice().apply {
                                // it is the Float the view emitted; a null car leaves the ids as
                                // empty strings, both here and in the two arguments below.
                                price = it
                                carID = car?.carID ?: ""
                                // With no stored suggestion, all three suggested prices are sent
                                // as 0.
                                suggestedDailyPrice = priceSuggestion?.price ?: 0F
                                suggestedHourlyPrice = priceSuggestion?.hourPrice ?: 0F
                                suggestedWeeklyPrice = priceSuggestion?.weekPrice ?: 0F
                            },
                            car?.carID ?: "",
                            car?.partnerID ?: "")
                }
                .observeOn(postExecutionThread.scheduler)

        val eventsObservable: ArrayList<Observable<KRegisterCarPriceViewState>> = arrayListOf(
                suggestedPrice, selectedPrice
        )

        // Merge interleaves both branches' states in arrival order, so a LOADING from one branch
        // can follow a SUCCESS from the other.
        subscribeViewState(Observable.merge(eventsObservable)) { view, state ->
            view.render(state)
        }
    }
}
