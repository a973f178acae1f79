/*
 * Declares the RxJava operations for reading, checking, adding and removing a user's favorite
 * cars.
 */
package br.com.brivomex.android.repository.favorite

import br.com.brivomex.android.model.FavoriteCar

import io.reactivex.Observable

interface FavoriteRepository{

    fun getFavorites(): Observable<List<FavoriteCar>>

    fun isFavorite(carId: String): Observable<FavoriteCar>

    fun removeFavorite(carId: String): Observable<Unit>

    fun addFavorite(favoriteCar: FavoriteCar): Observable<Unit>

}
