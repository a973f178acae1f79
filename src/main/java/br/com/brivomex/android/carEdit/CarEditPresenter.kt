/*
 * Drives a car-editing screen in MVI style: each view intent stream is mapped to an interactor
 * call, moved onto the post-execution scheduler, merged into one stream and rendered. The request
 * builders read the presenter's mutable fields (car, carPhotos, priceSuggestion, inactivation
 * reason) at the moment each intent emits. Nothing here writes those fields, so they must be
 * filled before the matching intent fires. A null car or id yields empty strings or nulls in the
 * request instead of stopping it.
 */
package br.com.brivomex.android.carEdit

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.model.Car
import br.com.brivomex.android.model.CarDescription
import br.com.brivomex.android.model.CarStatus
import br.com.brivomex.android.model.CarStatusRequest
import br.com.brivomex.android.model.InactivationReason
import br.com.brivomex.android.model.PriceSuggestionCommand
import br.com.brivomex.android.model.PriceSuggestionResponse
import br.com.brivomex.android.model.SelectedCarPrice
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable
import java.io.File

class CarEditPresenter(private val interactor: CarEditInteractor, private val postExecutionThread: PostExecutionThread) : MviBasePresenter<CarEditView, CarEditViewState>() {

    /**
     * Only read when the view asks for the car; null is sent as an empty id.
     */
    var carId: String? = null
    var car: Car? = null
    /**
     * Maps a key to a photo file; updatePhotos sends values and keys as two parallel lists.
     */
    val carPhotos: HashMap<String, File> = HashMap()
    /**
     * If still null when a price is chosen, all three suggested prices are sent as 0f.
     */
    var priceSuggestion: PriceSuggestionResponse? = null

    var inactivationReasonId: String? = null
    var inactivationReasonDescription: String? = null

    override fun bindIntents() {
        // flatMap does not cancel earlier requests, so overlapping clicks each run and their
        // results can arrive in any order.
        val getCarsIntent = intent(CarEditView::observeCarById)
                .flatMap { interactor.getCarById(carId ?: "") }
                .observeOn(postExecutionThread.scheduler)

        val getEditsIntent = intent(CarEditView::observeCarEditList)
                .flatMap { interactor.getCarEditList() }
                .observeOn(postExecutionThread.scheduler)

        val getPriceSuggestion = intent(CarEditView::priceClicks)
                .flatMap {
                    val priceSuggestionCommand = PriceSuggestionCommand().apply {
                        carID = car?.carID
                        // With no car loaded, the suggestion is requested for year 0.
                        carYear = car?.modelYear ?: 0
                        fipeCode = car?.fipeCode
                        userID = car?.partnerID
                    }
                    interactor.getPriceSuggestion(priceSuggestionCommand)
                }
                .observeOn(postExecutionThread.scheduler)

        val updateCarDescription = intent(CarEditView::descriptionClicks)
                .flatMap { description ->
                    val carDescription = CarDescription().apply {
                        carId = car?.carID
                        this.description = description
                    }
                    interactor.updateCarDescription(carDescription, car?.partnerID?: "")
                }
                .observeOn(postExecutionThread.scheduler)

        val getCarPrice = intent(CarEditView::priceValues)
                .flatMap { price ->
                    val selectedCarPrice = SelectedCarPrice().apply {
                        this.price = price
                        carID = car?.carID ?: ""
                        suggestedDailyPrice = priceSuggestion?.price?: 0f
                        suggestedHourlyPrice = priceSuggestion?.hourPrice?: 0f
                        suggestedWeeklyPrice = priceSuggestion?.weekPrice?: 0f
                    }
                    interactor.updateCarPrice(selectedCarPrice, car?.carID ?: "", car?.partnerID ?: "")
                }
                .observeOn(postExecutionThread.scheduler)

        val updatePhotos = intent(CarEditView::photoChangeClicks)
                .flatMap {
                    // Both lists come from the same unmodified map, so the photo at each index
                    // matches the key at that index.
                    val photos = carPhotos.values.toList()
                    val keys = carPhotos.keys.toList()
                    interactor.updateCarPhoto(photos, keys, car?.carID ?: "", car?.partnerID ?: "", car?.carPhotos)
                }
                .observeOn(postExecutionThread.scheduler)

        val getInactiveReasons = intent(CarEditView::availabilityClicks)
                .flatMap { interactor.getInactiveReasons() }
                .observeOn(postExecutionThread.scheduler)

        val updateStatus = intent(CarEditView::inactivateClicks)
                .flatMap {
                    // Toggles status: an ACTIVE car is sent with the stored reason and target
                    // INACTIVE. An INACTIVE car gets no reason and target ACTIVE. A null car or
                    // any other status gets no reason and target INACTIVE.
                    interactor.updateCarStatus(car?.carID ?: "",
                            CarStatusRequest( car?.carID,  car?.partnerID,
                                    if (car?.status == CarStatus.ACTIVE) InactivationReason(inactivationReasonId, inactivationReasonDescription) else null,
                                    if (car?.status == CarStatus.INACTIVE) CarStatus.ACTIVE.name else CarStatus.INACTIVE.name))
                }
                .observeOn(postExecutionThread.scheduler)

        val updateKmLimit = intent(CarEditView::kmLimitValues)
                .flatMap {
                    km ->
                    interactor.updateCarKmLimit(car?.carID?:"", km)
                }
                .observeOn(postExecutionThread.scheduler)

        // All nine streams emit view states, and merge interleaves them in arrival order.
        val avlIntent = Observable.merge(listOf(getCarsIntent, getEditsIntent, getPriceSuggestion, updateCarDescription, getCarPrice, updatePhotos, getInactiveReasons, updateStatus, updateKmLimit))

        // Mosby keeps this subscription and replays the latest state to render when a view
        // reattaches.
        subscribeViewState(avlIntent, CarEditView::render)
    }

}
