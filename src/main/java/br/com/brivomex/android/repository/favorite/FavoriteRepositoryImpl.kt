/*
 * Keeps a user's favorite cars in a Firebase Realtime Database under user-favorites/<user id>/<car
 * id>. Each callback-based database call is wrapped in an RxJava Observable. The user id is read
 * from UserPreferences on every call, so each operation acts on whichever user is stored at that
 * moment. The two reads check network availability first and fail at once with
 * DatabaseErrorException when offline, while the two writes go straight to the database. Each
 * Observable emits at most one value or one error, and skips both once the subscriber has
 * disposed.
 */
package br.com.brivomex.android.repository.favorite

import android.app.Application

import br.com.brivomex.android.model.DatabaseErrorException
import br.com.brivomex.android.model.FavoriteCar
import br.com.brivomex.android.model.asMap
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.util.isNetworkAvailable

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

import io.reactivex.Observable

class FavoriteRepositoryImpl(
    private val application: Application,
    private val userPreferences: UserPreferences,
    private val databaseRef: DatabaseReference
) : FavoriteRepository {

    /**
     * Root node shared by all four operations; the read paths and the path built in addFavorite
     * must use the same layout of user id, then car id.
     */
    private val favoritesPath = "user-favorites"

    override fun getFavorites(): Observable<List<FavoriteCar>> {
        // The single-value listener fires once, so a subscriber gets one list and no completion
        // signal.
        return Observable.create { emitter ->
            if (isNetworkAvailable(application))
                databaseRef.child(favoritesPath)
                    .child(userPreferences.getUserId())
                    .getRef()
                    .addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onCancelled(databaseError: DatabaseError) {
                            // The DatabaseError is discarded; every failure reaches the subscriber
                            // as DatabaseErrorException.
                            if (!emitter.isDisposed)
                                emitter.onError(DatabaseErrorException())
                        }

                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            // Children that cannot be mapped to FavoriteCar are skipped. For
                            // example, three children with one unmappable give a two-element list,
                            // and an empty node gives an empty list.
                            val resultsList: ArrayList<FavoriteCar> = arrayListOf()
                            dataSnapshot.children.forEach { snapshot ->
                                val favoriteCar = snapshot.getValue(FavoriteCar::class.java)
                                favoriteCar?.let { resultsList.add(it) }
                            }
                            if (!emitter.isDisposed)
                                emitter.onNext(resultsList)
                        }
                    })
            else if (!emitter.isDisposed)
                emitter.onError(DatabaseErrorException())
        }
    }


    override fun isFavorite(carId: String): Observable<FavoriteCar> {
        return Observable.create { emitter ->
            if (isNetworkAvailable(application))
                databaseRef.child(favoritesPath)
                    .child(userPreferences.getUserId())
                    .child(carId)
                    .getRef()
                    .addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onCancelled(databaseError: DatabaseError) {
                            if (!emitter.isDisposed)
                                emitter.onError(DatabaseErrorException())
                        }

                        // A missing node still produces a value, a default FavoriteCar, rather
                        // than an error, so callers must tell that default apart from a stored
                        // favorite.
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            if (!emitter.isDisposed)
                                dataSnapshot.getValue(FavoriteCar::class.java)?.let {
                                    emitter.onNext(it)
                                } ?: run {
                                    emitter.onNext(
                                        FavoriteCar()
                                    )
                                }
                        }
                    })
            else if (!emitter.isDisposed)
                emitter.onError(DatabaseErrorException())
        }
    }

    override fun removeFavorite(carId: String): Observable<Unit> {
        // Unlike the reads, this has no network check; the result depends only on the removeValue
        // task's success and failure listeners.
        return Observable.create { emitter ->
            databaseRef.child(favoritesPath)
                .child(userPreferences.getUserId())
                .child(carId)
                .removeValue()
                .addOnSuccessListener {
                    if (!emitter.isDisposed)
                        emitter.onNext(Unit)
                }.addOnFailureListener {
                    if (!emitter.isDisposed)
                        emitter.onError(
                            DatabaseErrorException()
                        )
                }
        }
    }

    override fun addFavorite(favoriteCar: FavoriteCar): Observable<Unit> {
        return Observable.create { emitter ->
            val favoriteValues = favoriteCar.asMap()

            // One multi-path update writes the car's map at user-favorites/<user id>/<car id>,
            // replacing any existing value stored for that car id.
            val childUpdates: HashMap<String, Any> =
                hashMapOf("/$favoritesPath/${userPreferences.getUserId()}/${favoriteCar.id}" to favoriteValues)

            databaseRef.updateChildren(childUpdates).addOnSuccessListener {
                if (!emitter.isDisposed)
                    emitter.onNext(Unit)
            }.addOnFailureListener {
                // The task's exception is dropped; subscribers only see DatabaseErrorException.
                if (!emitter.isDisposed)
                    emitter.onError(
                        DatabaseErrorException()
                    )
            }
        }
    }
}
