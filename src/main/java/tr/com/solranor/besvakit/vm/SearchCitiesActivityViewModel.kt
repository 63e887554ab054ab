/*
 * Backs the city search screen: text typed into the SearchView starts a search through the
 * endpoint, and the results are wrapped as CityEntityViewModel items in the bound list, while
 * bindable progress and error properties drive the layout. onStart creates the disposable bag and
 * subscribes to the bus. When a SelectedCityEvent arrives, the city's times are fetched and stored
 * through localStorage, and on completion the city is returned as the activity result. onStop
 * cancels the pending search and clears the bag, so it relies on onStart having run first.
 */
package tr.com.solranor.besvakit.vm

import android.app.Activity
import android.content.Intent
import android.databinding.Bindable
import android.databinding.ObservableList
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.fs.mvvm.common.ActionType
import org.fs.mvvm.common.BusManager
import org.fs.mvvm.common.RelayCommandType
import org.fs.mvvm.model.AbstractViewModel
import org.fs.mvvm.model.EventType
import org.fs.mvvm.util.EMPTY
import org.fs.mvvm.util.async
import org.fs.mvvm.util.log
import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.model.TimeEntity
import tr.com.solranor.besvakit.model.analytics.DataSender
import tr.com.solranor.besvakit.model.analytics.LogSearchEvent
import tr.com.solranor.besvakit.model.events.SelectedCityEvent
import tr.com.solranor.besvakit.net.Endpoint
import tr.com.solranor.besvakit.view.SearchCitiesActivityView
import tr.com.solranor.besvakit.view.adapters.SearchCityAdapter
import java.util.concurrent.TimeUnit

class SearchCitiesActivityViewModel(view: SearchCitiesActivityView,
                                    private val dataSet: ObservableList<CityEntityViewModel>,
                                    val layoutManager: RecyclerView.LayoutManager, val adapter: SearchCityAdapter,
                                    private val dataSender: DataSender, internal
                                    val endpoint: Endpoint,
                                    internal
                                    val localStorage: LocalStorage) : AbstractViewModel<SearchCitiesActivityView>(view) {
    val queryTextListener: SearchView.OnQueryTextListener
    /**
     * Text shown when a finished search leaves the list empty; it stays empty if the view supplies
     * no string resource.
     */
    private var errorResString: String
    private lateinit var disposeBag: CompositeDisposable
    /**
     * Holds only the latest search subscription, so a new search or clearRequest can cancel it.
     */
    private var disposable: Disposable? = null
    @get:Bindable
    var progressVisibility = false
        /**
         * Notifies the binding only on an actual change.
         */
        @Bindable set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.progressVisibility)
            }
        }
    @get:Bindable
    var errorVisibility = false
        @Bindable set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.errorVisibility)
            }
        }
    @get:Bindable
    var textError: String = String.EMPTY
        @Bindable set(value) {
            if (!TextUtils.equals(field, value)) {
                field = value
                notifyPropertyChanged(BR.textError)
                // Any non-empty error text shows the error view, and an empty one hides it.
                errorVisibility = value.length > 0
            }
        }
    val cancelCommand: RelayCommandType

    companion object {
        const val EXTRA_SELECTED_CITY = "extra.selected.city"
        const val EXTRA_SELECTED_CITY_INDEX = "extra.selected.city.index"
        const val RECYCLER_ITEM_CACHE_SIZE = 10
        const val RECYCLER_ITEM_FIXED_SIZE = true
        /**
         * Each search response is held back this many milliseconds before it reaches the list.
         */
        const val RESPONSE_DELAY = 500L
    }

    override fun onCreate() {
        if (view.isAvailable) {
            view.setUp()
        }
    }

    override fun onStart() {
        if (view.isAvailable) {
            disposeBag = CompositeDisposable()
            // The bus subscription sits in disposeBag, so events stop reaching this screen after
            // onStop.
            val busDisposable = BusManager.add(Consumer<EventType> { evt ->
                if (evt is SelectedCityEvent && view.isAvailable) {
                    val city = evt.city
                    // Each fetched time is saved through localStorage; the saved values are
                    // ignored, and only completion matters.
                    val observable = endpoint.times(city.id).flatMap {
                        localStorage.create(it)
                    }
                    val timesDisposable = observable.async().subscribe(Consumer<TimeEntity> {}, Consumer {
                        it.printStackTrace()
                    }, Action {
                        // The result is sent only on completion, so an error just prints its stack
                        // trace and leaves the screen open; the index extra is always 0.
                        if (view.isAvailable) {
                            val intent = Intent()
                            intent.putExtra(EXTRA_SELECTED_CITY, city)
                            intent.putExtra(EXTRA_SELECTED_CITY_INDEX, 0)
                            view.result(Activity.RESULT_OK, intent)
                            view.finish()
                        }
                    })
                    disposeBag.add(timesDisposable)
                }
            })
            disposeBag.add(busDisposable)
        }
    }

    override fun onStop() {
        // The search is cancelled first, then the bus and times subscriptions.
        clearRequest()
        disposeBag.clear()
    }

    init {
        queryTextListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Searching starts at three characters; an emptied query clears the list and cancels
            // a search still running.
            override fun onQueryTextChange(newText: String?): Boolean {
                // With "An" nothing happens, while "Ank" starts a search; a null query also does
                // nothing, because the clearing branch needs a non-null text.
                if ((newText?.length ?: 0) >= 3) {
                    updateDataSet(newText ?: String.EMPTY)
                } else if (newText != null && newText.length == 0) {
                    clearRequest()
                    if (!dataSet.isEmpty()) dataSet.clear()
                }

                return false
            }
        }
        cancelCommand = RelayCommandType(ActionType {
            if (view.isAvailable) {
                view.finish()
            }
        })
        // The default is set before the resource lookup, so a missing resource leaves the
        // no-result text empty.
        this.errorResString = String.EMPTY

        val res = view.getStringResource(R.string.title_no_city_found)
        if (res != null) {
            this.errorResString = res
        }
    }

    private fun updateDataSet(textSearchQuery: String) {

        // Old results disappear as soon as a new query arrives, before any response.
        if (!dataSet.isEmpty()) {
            this.dataSet.clear()
        }

        if (textSearchQuery.isNotEmpty()) {
            // Cancelling the previous request keeps a slower, older response from adding its stale
            // cities.
            clearRequest()

            // When cities is null, the stream is empty, toList still emits an empty list, and
            // completion then sets the no-result error text.
            val observable = endpoint.cities(textSearchQuery).flatMap { t -> if (t.cities != null) Observable.just(t.cities) else Observable.empty<List<CityEntity>>() }
                    .delay(RESPONSE_DELAY, TimeUnit.MILLISECONDS).flatMap { u -> Observable.fromIterable(u) }.map { CityEntityViewModel(it) }.toList().toObservable()
            // doFinally also runs when the search is disposed, so a cancelled search does not
            // leave the progress indicator showing.
            this.disposable = observable.async().doOnSubscribe({ this.progressVisibility = true })
                    .doFinally({ this.progressVisibility = false })
                    .subscribe(Consumer { dataSet.addAll(it) }, Consumer { log(it) }, Action { this.textError = if (dataSet.isEmpty()) errorResString else String.EMPTY })
            // The search is logged when the request is sent, not when its results arrive.
            dataSender.customEvent(LogSearchEvent.logForSearch(textSearchQuery))

        }
    }

    /**
     * The field is not reset, so later calls dispose the same finished subscription again.
     */
    private fun clearRequest() {
        if (disposable != null) {
            disposable!!.dispose()
        }
    }
}
