/*
 * Shared base for the match list and match map fragments. It injects its dependencies in onAttach,
 * then subscribes an observer to a shared MatchViewState stream and routes each state to an
 * abstract show method that the subclass implements. bindCarMatches creates or refreshes the
 * CarAdapter and forwards its click and favorite events through this class's own observables.
 * Favorite changes made here are pushed back into the state stream as a new SuccessState. The
 * lifecycle order matters: onAttach injects, onCreate subscribes, onViewCreated resubscribes if
 * needed and sets up views, and onDestroyView disposes the observer.
 */
package br.com.brivomex.android.match

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.carAd.ui.activity.CarAdActivity
import br.com.brivomex.android.customViews.CarAdapter
import br.com.brivomex.android.customViews.carMatchToCarItem
import br.com.brivomex.android.domain.interactor.DefaultObserver
import br.com.brivomex.android.match.holder.HolderInterface
import br.com.brivomex.android.match.holder.MatchViewState
import br.com.brivomex.android.match.holder.di.DaggerHolderComponent
import br.com.brivomex.android.match.holder.di.HolderComponent
import br.com.brivomex.android.match.holder.di.HolderModule
import br.com.brivomex.android.match.list.MatchListFragment
import br.com.brivomex.android.match.map.MatchMapFragment
import br.com.brivomex.android.menu.MenuActivity
import br.com.brivomex.android.model.CarMatch
import br.com.brivomex.android.model.FavoriteCar
import br.com.brivomex.android.model.SmartCard
import br.com.brivomex.android.model.Trigger
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.trackers.Tracker
import br.com.brivomex.android.trackers.events.action.NewClickEvent
import br.com.brivomex.android.webView.activity.WebViewActivity

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

abstract class CommonMatchFragment : Fragment() {

    @Inject
    protected lateinit var tracker: Tracker

    @Inject
    protected lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    /**
     * Because this is a BehaviorSubject, a new subscriber at once receives the latest state.
     * updateFavoriteAt also emits into it, so a favorite change redraws the list.
     */
    @Inject
    protected lateinit var viewStatesBehaviorSubject: BehaviorSubject<MatchViewState>

    @Inject
    protected lateinit var userPreferences: UserPreferences

    @Inject
    protected lateinit var userPropertiesRepository: UserPropertiesRepository

    /**
     * Copied from CommonMatch in onAttach. When it is null, filter results from onActivityResult
     * are silently dropped.
     */
    protected var holderInterface: HolderInterface? = null
    /**
     * Assigned in subscribeViewStates, so it exists from onCreate onward. onViewCreated uses
     * isDisposed to tell whether an earlier onDestroyView ended the subscription.
     */
    protected lateinit var observer: DefaultObserver<MatchViewState>
    /**
     * Created by the first bindCarMatches call and reused by later calls, which only update its
     * items.
     */
    protected var carAdapter: CarAdapter? = null

    fun onMapTabBarClicked(): Observable<Int> = positionSubject

    /**
     * Created lazily and emptied in onDestroyView, so views from a destroyed hierarchy are never
     * returned.
     */
    private var viewCache: HashMap<Int, View?>? = null

    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Before the fragment has a view, it returns null without caching anything. A null lookup
     * result is stored but retried on the next call, because a null entry counts as a miss.
     */
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var cachedView = viewCache!![id]
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    /**
     * Replaced, not just cleared, on every bindCarMatches call. A disposed CompositeDisposable
     * cannot accept new subscriptions.
     */
    private var disposables = CompositeDisposable()
    protected val positionSubject = PublishSubject.create<Int>()
    /**
     * These relay subjects stay the same for the fragment's lifetime. Outside listeners therefore
     * keep receiving adapter events even though the adapter subscriptions are rebuilt. As
     * PublishSubjects, they deliver only events sent after subscription.
     */
    private val favoriteSubject = PublishSubject.create<FavoriteCar>()
    private val carIdSubject = PublishSubject.create<String>()
    private val favoriteChangeSubject = PublishSubject.create<Pair<Boolean, Int>>()

    fun onAddFavorite(): Observable<FavoriteCar> = favoriteSubject
    fun onFavoriteStateChange(): Observable<Pair<Boolean, Int>> = favoriteChangeSubject
    fun onRemoveFavorite(): Observable<String> = carIdSubject

    /**
     * Holds the list most recently bound. Positions given to updateFavoriteAt index into it.
     */
    private var carMatches = emptyList<CarMatch>()
    protected var smartCard: SmartCard? = null

    private fun updateFavoriteByCarId(isFavorite: Boolean, carId: String) {
        // indexOfFirst yields -1 when no car has this id. In that case nothing is updated.
        val position = carMatches.indexOfFirst { it.carId == carId }
        if (position >= 0) {
            updateFavoriteAt(isFavorite, position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        subscribeViewStates()

        // Runs after injection in onAttach, so the repository is already set here.
        userPropertiesRepository.sendUserProperties(Trigger.MAP_CAR_LIST)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After onDestroyView disposed the observer, returning to a new view needs a fresh
        // subscription. On the first creation, onCreate has already subscribed.
        if (observer.isDisposed) {
            subscribeViewStates()
        }
        setupViews()
    }

    protected fun subscribeViewStates() {
        viewStatesBehaviorSubject.subscribeOn(AndroidSchedulers.mainThread())
        viewStatesBehaviorSubject.observeOn(AndroidSchedulers.mainThread())

        observer = object : DefaultObserver<MatchViewState>() {
            override fun onNext(viewState: MatchViewState) {
                when (viewState) {
                    is MatchViewState.NoConnectionState -> showNoConnection()
                    is MatchViewState.LocationFoundState -> showLocationFound(viewState.latitude, viewState.longitude)
                    is MatchViewState.SuccessState -> {
                        // Kept so that updateFavoriteAt can re-emit the same smart card along with
                        // the changed list.
                        smartCard = viewState.smartCard
                        showCarMatches(viewState.carMatches, viewState.smartCard)
                    }
                    is MatchViewState.LoadingState -> showLoading()
                    is MatchViewState.ErrorState -> showError(viewState.throwable)
                    is MatchViewState.EmptyListState -> showEmptyState()
                    else -> Unit
                }
            }
        }

        // Only the list fragment is subscribed to the view states here
        when (this@CommonMatchFragment) {
            is MatchListFragment -> this@CommonMatchFragment.viewStatesBehaviorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }
    }

    abstract fun setupViews()
    abstract fun showLoading()
    abstract fun showEmptyState()
    abstract fun showLocationFound(latitude: Double, longitude: Double)
    abstract fun showNoConnection()
    abstract fun showCarMatches(carMatches: List<CarMatch>, smartCard: SmartCard?)
    abstract fun showError(throwable: Throwable)

    /**
     * applyFun runs only when the adapter is newly created, which lets the subclass attach it to
     * its view once. Later calls update the items in place.
     */
    protected fun bindCarMatches(carMatches: List<CarMatch>, smartCard: SmartCard?, applyFun: () -> Unit) {
        this.carMatches = carMatches
        carAdapter.let { carAdapter ->
            if (carAdapter != null) {
                carAdapter.updateItems(carMatches.map { it.carMatchToCarItem() }.toList(), smartCard)
            } else {
                val carItems = carMatches.map { it.carMatchToCarItem() }.toList()
                // The map fragment gets CARD items with no smart card. Any other subclass gets
                // LIST items with the smart card.
                val cardSmartCard = if (this is MatchMapFragment) null else smartCard
                this.carAdapter = CarAdapter(carItems, if (this is MatchMapFragment) CarAdapter.Type.CARD else CarAdapter.Type.LIST, cardSmartCard)

                applyFun.invoke()
            }
        }

        // Drops the subscriptions to the adapter's streams before subscribing again, so repeated
        // binds do not forward each event more than once.
        disposables.dispose()
        disposables = CompositeDisposable()

        carAdapter?.favoriteObservable()?.subscribe { favoriteSubject.onNext(it) }?.addTo(disposables)

        carAdapter?.carIdObservable()?.subscribe { carIdSubject.onNext(it) }?.addTo(disposables)

        // Request code 938 is matched in onActivityResult, which reads the car id and favorite
        // flag sent back by the car ad screen.
        carAdapter?.carClickObservable()?.subscribe { carId: String ->
            startActivityForResult(
                    CarAdActivity.createCarIdIntent(context, carId), 938
            )
        }?.addTo(disposables)

        carAdapter?.favoriteChangeObservable()?.subscribe { isFavoriteAndPosition: Pair<Boolean, Int> ->
            favoriteChangeSubject.onNext(isFavoriteAndPosition)
        }?.addTo(disposables)

        // Ignored when the fragment has no context. Otherwise it logs a click event and opens the
        // fixed partner URL in WebViewActivity.
        carAdapter?.bannerClickObservable()?.subscribe {
            context?.let { context ->
                tracker.track(NewClickEvent("banner leads"), context)
                val url =
                        "https://car-rental.example/fluxo-de-reserva/passo-1/?parceiro=partner"
                startActivity(
                        WebViewActivity.createIntent(
                                context,
                                url,
                                getString(R.string.lead_web_view_title),
                                R.color.blue_green_brivomex
                        )
                )
            }
        }?.addTo(disposables)
    }

    /**
     * Anchors the snackbar on the root view of the current subclass. That root is cast to
     * RelativeLayout, so the layout must use that type.
     */
    fun showSnackBar(message: String) {
        context?.let { context ->
            val layout = findCachedView(if (this is MatchMapFragment) R.id.match_map_root else R.id.match_list_root) as RelativeLayout

            Snackbar.make(layout, message, Snackbar.LENGTH_LONG).apply {
                setAction(R.string.favorites) {
                    startActivity(MenuActivity.createIntent(context, 13))
                }
            }.show()
        }
    }

    /**
     * Mutates the CarMatch in place, so pos must be a valid index into carMatches. It then
     * re-emits the whole list so that subscribed observers redraw through showCarMatches.
     */
    fun updateFavoriteAt(isFavorite: Boolean, pos: Int) {
        carMatches[pos].isFavorite = isFavorite
        viewStatesBehaviorSubject.onNext(MatchViewState.SuccessState(carMatches, smartCard))
    }

    override fun onAttach(context: Context) {
        holderInterface = CommonMatch.holderInterface

        holderInterface.let { holderInterface ->
            val holderComponent: HolderComponent =
                    holderInterface?.getComponent() ?: DaggerHolderComponent.builder()
                        .applicationComponent((context.applicationContext as BrivomexApplication).component)
                        .holderModule(HolderModule(BehaviorSubject.create()))
                        .build()

            DaggerCommonComponent.builder()
                .holderComponent(holderComponent)
                .build()
                .inject(this)
        }

        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Disposing the observer here is what makes onViewCreated resubscribe. clear(), unlike
        // dispose(), leaves disposables usable for the next bind.
        observer.dispose()
        disposables.clear()
        super.onDestroyView()
        clearViewCache()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Result of the filter screen
            requestCode == 334 && resultCode == Activity.RESULT_OK -> {
                // The filter screen returns a Serializable FilterDTO under the FILTER key, which
                // is handed to the holder to apply.
                val filterDTO = data?.extras?.get("FILTER") as FilterDTO
                holderInterface?.setFilter(filterDTO)
            }
            // Result of the car ad screen
            requestCode == 938 -> {
                // Missing extras fall back to defaults. An id that matches no bound car leaves the
                // list unchanged.
                val carId = data?.getStringExtra("CAR_ID") ?: ""
                val isFavorite = data?.getBooleanExtra("IS_FAVORITE", false) ?: false

                updateFavoriteByCarId(isFavorite, carId)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
