/*
 * Turns match-screen requests into streams of MatchViewState. Each public method runs a repository
 * call on the threadExecutor scheduler and maps the result to a state. Any error becomes an
 * ErrorState, so the stream does not fail. Car search combines results with favorites and the
 * smart card, flags favorite cars and emits a loading state first.
 */
package br.com.brivomex.android.match.holder

import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.match.FilterDTO
import br.com.brivomex.android.model.CarMatch
import br.com.brivomex.android.model.FavoriteCar
import br.com.brivomex.android.model.SmartCard
import br.com.brivomex.android.repository.AppRepository
import br.com.brivomex.android.repository.CarRepository
import br.com.brivomex.android.repository.favorite.FavoriteRepository
import br.com.brivomex.android.util.asIsoShortString
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class MatchInteractor constructor(
    private val carRepository: CarRepository,
    private val appRepository: AppRepository,
    private val favoriteRepository: FavoriteRepository,
    private val threadExecutor: ThreadExecutor
) {

    /**
     * Any failure becomes an ErrorState wrapping a new FavoriteOperationException, so the original
     * cause is dropped. The cast widens the specific state so that onErrorReturn can return a
     * different subtype.
     */
    fun addFavorite(favoriteCar: FavoriteCar): Observable<MatchViewState> {
        return favoriteRepository.addFavorite(favoriteCar)
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { MatchViewState.FavoriteAddedState }
            .cast(MatchViewState::class.java)
            .onErrorReturn { MatchViewState.ErrorState(FavoriteOperationException()) }
    }

    fun removeFavorite(carId: String): Observable<MatchViewState> {
        return favoriteRepository.removeFavorite(carId)
            .subscribeOn(Schedulers.from(threadExecutor))
            .map { MatchViewState.FavoriteRemovedState }
            .cast(MatchViewState::class.java)
            .onErrorReturn { MatchViewState.ErrorState(FavoriteOperationException()) }
    }

    fun searchCars(filterDTO: FilterDTO): Observable<MatchViewState> {
        filterDTO.apply {
            // Null dates stay null, and set dates are sent to the query as ISO short strings.
            val startDate = startDate?.time?.asIsoShortString()
            val endDate = endDate?.time?.asIsoShortString()

            // Favorites fall back to an empty list and the smart card to an empty SmartCard on
            // error. Only a failing car search therefore turns the whole result into ErrorState.
            return Observable.zip(
                carRepository.searchCarMatches(
                    latitude,
                    longitude,
                    distance,
                    maxPrice,
                    minSeats,
                    maxSeats,
                    carTypes,
                    transmissions,
                    bookingPackage ?: false,
                    startDate,
                    endDate
                ),
                favoriteRepository.getFavorites().onErrorReturn { listOf() },
                appRepository.observeSmartCard().onErrorReturn { SmartCard() },
                Function3 { cars: List<CarMatch>, favorites: List<FavoriteCar>, smartCard: SmartCard ->
                    // Mark every found car that is also among the favorites
                    favorites.forEach { car ->
                        cars.find {
                            // find marks only the first car with that carId, and favorites with no
                            // matching car are ignored.
                            car.id == it.carId
                        }?.isFavorite = true
                    }
                    // The smart card is kept only when isEnabled is exactly true, and false or
                    // null yields null.
                    Pair(cars, smartCard.takeIf { it.isEnabled == true })
                }
            )
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { (cars, smartCard) ->
                    if (cars.isEmpty()) {
                        MatchViewState.EmptyListState()
                    } else {
                        MatchViewState.SuccessState(cars, smartCard)
                    }
                }
                .cast(MatchViewState::class.java)
                .startWith(MatchViewState.LoadingState())
                .onErrorReturn { MatchViewState.ErrorState(it) }
        }
    }
}
