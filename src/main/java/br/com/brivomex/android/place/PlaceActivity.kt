/*
 * Lets the user search for a place with Google Places autocomplete and returns the chosen place's
 * coordinates and name to the calling activity. A PlaceAdapter, given the shared client and
 * session token, supplies suggestions and emits visibility values that show or hide a progress
 * view. Tapping a suggestion fetches its details with the same token, sets RESULT_OK with two
 * extras and finishes. Tapping the leading drawable finishes without setting a result. onDestroy
 * disposes the loading subscription.
 */
package br.com.brivomex.android.place

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import br.com.brivomex.android.R
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class PlaceActivity : AppCompatActivity() {
    private var adapter: PlaceAdapter? = null
    private var disposables = CompositeDisposable()
    /**
     * Places is initialized on first access, which happens in onCreate when the adapter is built.
     * This sets up the SDK before any request is made.
     */
    private val placesClient: PlacesClient by lazy {
        Places.initialize(applicationContext, getString(R.string.google_maps_api_key))
        Places.createClient(this)
    }
    /**
     * One token is shared by the autocomplete queries and fetchPlace, so both count as the same
     * autocomplete session.
     */
    private val sessionToken = AutocompleteSessionToken.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place)

        adapter = PlaceAdapter(placesClient, this, R.layout.item_place, android.R.id.text1, sessionToken)
        findViewById<AppCompatAutoCompleteTextView>(R.id.placeAutoComplete).setAdapter(adapter)

        // The emitted values are View visibility constants, switched to the main thread before
        // they touch the view.
        adapter?.observeTextChanges()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { findViewById<LinearLayout>(R.id.loadingProgress).visibility = it }
                ?.addTo(disposables)

        val aaContact = findViewById<AppCompatAutoCompleteTextView>(R.id.placeAutoComplete)

        aaContact.onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
            adapter?.getItem(i)?.placeId?.let {
                // Only the coordinates and the name are requested, matching the two extras put
                // into the result.
                val request = FetchPlaceRequest.builder(it, listOf(Place.Field.LAT_LNG, Place.Field.NAME))
                        .setSessionToken(sessionToken)
                        .build()
                placesClient
                        .fetchPlace(request)
                        .addOnSuccessListener { r: FetchPlaceResponse? ->
                            try {
                                val place = r?.place

                                val intent = Intent()
                                // A null response or place throws here and is caught below, which
                                // only logs a warning and leaves the screen open.
                                intent.putExtra("PLACE_LAT_LON", place!!.latLng)
                                intent.putExtra("PLACE_NAME", place.name)
                                // Callers read PLACE_LAT_LON and PLACE_NAME from the returned
                                // intent.
                                setResult(Activity.RESULT_OK, intent)
                                // On API 21 and above, finishAfterTransition plays the exit
                                // transition. Older versions just finish.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    finishAfterTransition()
                                } else {
                                    finish()
                                }
                            } catch (e: Exception) {
                                Log.w("addOnSuccessListener", "error reading results")
                            }
                        }.addOnFailureListener { e: Exception ->
                            if (e is ApiException) {
                                Log.e("addOnFailureListener", "Place not found: ${e.message}")
                            }
                        }
            }
        }

        // Tapping the leading drawable closes the screen
        aaContact.setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN &&
                    aaContact.compoundDrawables[0] != null
                    && event.rawX <= aaContact.compoundDrawables[0].bounds.width() + aaContact.resources.getDimensionPixelOffset(R.dimen.screen_side_default_margin)) {
                // Reached when a press lands within the drawable's width plus the side margin,
                // measured from the screen's left edge. For example, a 48 px icon and a 16 px
                // margin accept rawX up to 64.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition()
                } else {
                    finish()
                }
            }

            // Returning false lets the text field still handle the touch, so focus and typing keep
            // working.
            false
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
