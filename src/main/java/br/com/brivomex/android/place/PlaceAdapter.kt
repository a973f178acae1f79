/*
 * Feeds an autocomplete dropdown with Places predictions limited to Brazil, and waits for typing
 * to pause before querying. A first performFiltering pass only arms a 600 ms timer. When the timer
 * fires for text of three or more characters, it sets timerReady and re-runs filter. That second
 * pass calls queryPredictions, which blocks on the Places task. publishResults acts only on that
 * second pass and stores predictions, which getCount, getItem and getView read, while textSubject
 * emits VISIBLE when a query starts and GONE when its results arrive.
 */
package br.com.brivomex.android.place

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import android.widget.Toast
import br.com.brivomex.android.R
import br.com.brivomex.android.util.getColorCompat
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class PlaceAdapter(
        private val placesClient: PlacesClient,
        context: Context,
        resource: Int,
        textViewResourceId: Int,
        private val sessionToken : AutocompleteSessionToken
): ArrayAdapter<AutocompletePrediction>(context, resource, textViewResourceId), Filterable {

    private val logTag = "PlaceAdapter"
    private val boldSpan = StyleSpan(Typeface.BOLD)

    /**
     * Holds the pending timer. It is disposed and replaced on every filter pass, so only the timer
     * for the latest text can fire; a disposed CompositeDisposable would dispose anything added to
     * it at once, which is why a new one is created.
     */
    private var disposables = CompositeDisposable()
    private var textSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Set by the timer callback so that the next performFiltering pass queries instead of
     * restarting the timer; that pass clears it straight away.
     */
    private var timerReady = false
    /**
     * Marks a filter pass that carries real query results, so publishResults ignores the empty
     * placeholder results of timer-arming passes.
     */
    private var resultsPending = false
    /**
     * Null until the first non-empty result arrives; it backs getCount, getItem and getView in
     * place of ArrayAdapter's own list.
     */
    private var predictions: MutableList<AutocompletePrediction>? = null


    /**
     * Runs on the filter worker thread and blocks for up to 60 seconds on the Places task. Await
     * failures are only printed. Reading task.result afterwards throws if the task failed or has
     * not finished, and the second try turns that into a toast, a log entry and a null return.
     */
    private fun queryPredictions(constraint: CharSequence?): MutableList<AutocompletePrediction>? {

        Log.i(logTag, "Starting autocomplete query for: " + constraint)

        // Create a new programmatic Place Autocomplete request in Places SDK for Android
        val newRequest =
                FindAutocompletePredictionsRequest.builder()
                        .setCountry("BR")
                        .setQuery(constraint.toString())
                        .setSessionToken(sessionToken)
                        .build()

        val task: Task<FindAutocompletePredictionsResponse> = placesClient.findAutocompletePredictions(newRequest)

        try{
            Tasks.await(task, 60, TimeUnit.SECONDS)
        }
        catch (e : ExecutionException){
            e.printStackTrace()
        }
        catch (e : InterruptedException){
            e.printStackTrace()
        }
        catch (e : TimeoutException){
            e.printStackTrace()
        }

        var predictions : MutableList<AutocompletePrediction>? = null
        try{
            predictions = task.result?.autocompletePredictions
            Log.i(logTag, "Query completed. Received " + (predictions?.size ?: 0) + " predictions.")
        }
        catch(e : java.lang.Exception) {
            Toast.makeText(context, "Error contacting API: " + e, Toast.LENGTH_SHORT).show()
            Log.e(logTag, "Error getting autocomplete prediction API call", e)
            return null
        }

        return predictions
    }


    override fun getCount(): Int {
        return predictions?.size ?: 0
    }

    override fun getFilter(): Filter {
        return object : Filter(){
            override fun convertResultToString(resultValue: Any?): CharSequence {
                val str = resultValue as? AutocompletePrediction
                return str?.getFullText(null) ?: super.convertResultToString(resultValue)
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Start throttling
                disposables.dispose()
                disposables = CompositeDisposable()

                val filterResults = FilterResults()
                // Empty by default, so a pass that only arms the timer publishes zero results.
                var results: MutableList<AutocompletePrediction>? = ArrayList()
                if(timerReady){
                    timerReady = false
                    resultsPending = true

                    constraint?.let {
                        results = queryPredictions(constraint)
                    }
                }
                else {
                    Log.w(logTag, "Timer created: " + constraint)
                    Completable.timer(600, TimeUnit.MILLISECONDS).subscribe(Action {
                        Log.w(logTag, "Timer triggered: " + constraint)

                        // For example, "ab" leaves timerReady false and nothing more happens,
                        // while "abc" sets it and calls filter again, so the next pass runs the
                        // query.
                        timerReady = !(constraint == null  || constraint.length < 3)

                        if(timerReady){
                            textSubject.onNext(View.VISIBLE)
                            filter(constraint)
                        }
                    }).addTo(disposables)
                }

                filterResults.apply {
                    values = results
                    count = results?.size ?: 0
                }

                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if(resultsPending){
                    resultsPending = false
                    textSubject.onNext(View.GONE)

                    // When the query returns nothing or fails, predictions keep their previous
                    // contents and the list is only invalidated.
                    if(results != null && results.count > 0){
                        predictions = results.values as MutableList<AutocompletePrediction>
                        notifyDataSetChanged()
                    } else {
                        notifyDataSetInvalidated()
                    }
                }
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // super.getView inflates or reuses the row and binds it through the overridden getItem.
        // Both text views are then rebound to the prediction's primary and secondary text, with
        // boldSpan passed for highlighting.
        val row = super.getView(position, convertView, parent)
        val item = getItem(position)

        val textPrimary: TextView = row.findViewById(android.R.id.text1)
        val textSecondary: TextView = row.findViewById(android.R.id.text2)

        row.setBackgroundColor(context.getColorCompat(R.color.white))
        textPrimary.text = item?.getPrimaryText(boldSpan)
        textPrimary.setTextColor(context.getColorCompat(R.color.grey_for_text))
        textSecondary.text = item?.getSecondaryText(boldSpan)
        textSecondary.setTextColor(context.getColorCompat(R.color.grey_for_text))

        return row
    }

    override fun getItem(position: Int): AutocompletePrediction? {
        return predictions?.get(position)
    }

    /**
     * Emits View.VISIBLE when a debounced query starts and View.GONE when its results are
     * published.
     */
    fun observeTextChanges(): Observable<Int>{
        return textSubject
    }
}
