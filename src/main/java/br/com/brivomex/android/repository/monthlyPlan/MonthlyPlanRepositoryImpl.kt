/*
 * Records a monthly-plan opt-in in the Firebase Realtime Database by writing the user's id, phone,
 * email and a formatted date under the opt-in node, keyed by user id. The write runs again on
 * every subscription, and the preferences are read at that moment. The Firebase task listeners
 * report the result as a single Unit or as a DatabaseErrorException, and the stream is not
 * completed here.
 */
package br.com.brivomex.android.repository.monthlyPlan

import br.com.brivomex.android.model.DatabaseErrorException
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.util.asOptInString
import com.google.firebase.database.DatabaseReference
import io.reactivex.Observable
import java.util.Date

class MonthlyPlanRepositoryImpl(
    private val userPreferences: UserPreferences,
    private val databaseRef: DatabaseReference
) : MonthlyPlanRepository {

    private val optInPath = "interessados-mensal"

    override fun monthlyPlanOptIn(): Observable<Unit> {
        return Observable.create { emitter ->
            val value = hashMapOf(
                "userId" to userPreferences.userId,
                "phone" to userPreferences.phone,
                "email" to userPreferences.email,
                "date" to Date().asOptInString()
            )
            // Because the key is a full path, updateChildren replaces the whole record, so a
            // repeat opt-in by the same user overwrites the earlier one.
            val update = hashMapOf<String, Any>(
                "/$optInPath/${userPreferences.userId}" to value
            )
            databaseRef
                .updateChildren(update)
                .addOnSuccessListener {if(!emitter.isDisposed) emitter.onNext(Unit)}
                .addOnFailureListener{if(!emitter.isDisposed) emitter.onError(DatabaseErrorException())}
        }
    }
}
