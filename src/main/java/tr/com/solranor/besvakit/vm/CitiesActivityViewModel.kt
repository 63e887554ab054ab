/*
 * Backs a screen listing the user's saved cities. It loads them from local storage into the
 * observable dataSet, followed by a placeholder row, and lets the user drag rows to reorder them
 * and swipe rows to delete them. It also adds cities chosen in a search screen. Choosing a city or
 * pressing back closes the screen and hands the caller an Intent naming the cities inserted,
 * deleted and moved during this visit, tracked in three lists against the loaded snapshot. onStart
 * registers the bus consumer and loads the list, the search command reaches that consumer to open
 * search, activityResult adds the chosen city, and onStop writes the order back and clears the
 * subscriptions.
 */
package tr.com.solranor.besvakit.vm

import android.app.Activity
import android.content.Intent
import android.databinding.ObservableList
import android.os.Bundle
import android.support.v7.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.Collections
import org.fs.mvvm.common.ActionType
import org.fs.mvvm.common.BusManager
import org.fs.mvvm.common.RelayCommandType
import org.fs.mvvm.model.AbstractViewModel
import org.fs.mvvm.model.EventType
import org.fs.mvvm.util.EMPTY
import org.fs.mvvm.util.async
import tr.com.solranor.besvakit.common.CitiesItemTouchCallback
import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.model.PositionChangedEntity
import tr.com.solranor.besvakit.model.analytics.DataSender
import tr.com.solranor.besvakit.model.analytics.LogCityList
import tr.com.solranor.besvakit.model.events.SelectedCityEvent
import tr.com.solranor.besvakit.model.events.ShowCitySearchEvent
import tr.com.solranor.besvakit.net.Endpoint
import tr.com.solranor.besvakit.util.Days
import tr.com.solranor.besvakit.util.sortBy
import tr.com.solranor.besvakit.view.CitiesActivityView
import tr.com.solranor.besvakit.view.SearchCitiesActivity
import tr.com.solranor.besvakit.view.adapters.CitiesAdapter

/**
 * onMove and onSwiped index dataSet with adapter positions, so dataSet must stay in step with the
 * rows the adapter shows.
 */
class CitiesActivityViewModel(view: CitiesActivityView,
                              private val localStorage: LocalStorage,
                              private val days: Days,
                              private val endpoint: Endpoint,
                              private val dataSet: ObservableList<SelectedCityViewModel>,
                              private val dataSender: DataSender,
                              val layoutManager: RecyclerView.LayoutManager,
                              val adapter: CitiesAdapter,
) : AbstractViewModel<CitiesActivityView>(view) {

    companion object {
        /**
         * Matched in activityResult to recognise the search screen's reply.
         */
        const val REQUEST_CODE_SEARCH_CITIES = 112
        const val RECYCLER_ITEM_CACHE_SIZE = 10
        const val RECYCLER_ITEM_FIXED_SIZE = true
        /**
         * These keys name extras in the result Intent and, for the three change lists, entries in
         * the saved Bundle; EXTRA_SELECTED_CITY is also read from the search screen's reply.
         */
        const val EXTRA_SELECTED_CITY = "extra.selected.city"
        const val EXTRA_NEWLY_INSERTED = "extra.newly.inserted"
        const val EXTRA_NEWLY_DELETED = "extra.newly.deleted"
        const val EXTRA_NEWLY_POSITION_CHANGED = "extra.newly.position.changed"
        const val EXTRA_SELECTED_CITY_INDEX = "extra.selected.city.index"
    }

    /**
     * Holds the bus, load, delete and fetch subscriptions; onStop clears it rather than disposing
     * it, so onStart can add to it again.
     */
    private val disposeBag = CompositeDisposable()

    /**
     * Changes made during this visit, reported when the screen closes and carried across
     * recreation by storeState and restoreState.
     */
    private var newlyInserted = ArrayList<CityEntity>()
    private var newlyDeleted = ArrayList<CityEntity>()
    private var newlyPositionChanged = ArrayList<PositionChangedEntity>()
    /**
     * Cities as read from storage in onStart; positionChanges replays swaps starting from this
     * order.
     */
    private var loaded: List<CityEntity> = emptyList()

    /**
     * Only posts an event; the consumer registered in onStart opens search, so the command has no
     * effect while the screen is stopped.
     */
    val showCitySearchCommand: RelayCommandType = RelayCommandType(object : ActionType {
        override fun execute() {
            BusManager.send(ShowCitySearchEvent())
        }
    })

    /**
     * Holds the stored user city title, empty when none; cleared when that city is swiped away and
     * set when a city is added while no location-based city exists.
     */
    private val selectedUserCity: Preference<String> =
        RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(view.context))
            .getString("preference.key.user.city.name", String.EMPTY)

    val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(object : CitiesItemTouchCallback(adapter) {
        override fun onMove(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?): Boolean {
            if (viewHolder != null && target != null) {
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition

                // Read before the swap, so the entry records the dragged city.
                val sourceItem = dataSet[fromPosition]
                newlyPositionChanged.add(PositionChangedEntity.create(fromPosition, toPosition, sourceItem.city))
                Collections.swap(dataSet, fromPosition, toPosition)

                adapter.notifyItemMoved(fromPosition, toPosition)

                // After each move every row's order is renumbered; rows whose city is null are
                // skipped by the safe call.
                dataSet.forEachIndexed { index, viewModel -> viewModel.city?.order = index }
                // After the swap the dragged city sits at toPosition, so its title is the one
                // logged.
                dataSender.customEvent(LogCityList.logForMove(dataSet[toPosition].city.title))
                return true
            }
            // Without both holders nothing moves and the drag is refused.
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {
            viewHolder?.let {
                val position = viewHolder.adapterPosition
                // The row leaves the list at once; the storage deletion runs asynchronously
                // afterwards.
                val removingViewModel = dataSet.removeAt(position)
                removingViewModel.city?.let {
                    disposeBag.add(localStorage.delete(it)
                        .async()
                        .subscribe {
                            // A city counts as deleted only once storage emits it, and the
                            // user-city preference is cleared when that city's title matches it.
                            newlyDeleted.add(it)
                            if (it.title.equals(selectedUserCity.get())) {
                                selectedUserCity.set(String.EMPTY)
                            }
                        })
                    // Logged straight away, without waiting for the deletion.
                    dataSender.customEvent(LogCityList.logForRemove(it.title))
                }
            }
        }
    })

    /**
     * Empty lists are not written, so restoreState leaves the matching field unchanged.
     */
    override fun storeState(bundle: Bundle?) {
        bundle?.run {
            if (newlyInserted.isNotEmpty()) {
                putParcelableArrayList(EXTRA_NEWLY_INSERTED, newlyInserted)
            }
            if (newlyDeleted.isNotEmpty()) {
                putParcelableArrayList(EXTRA_NEWLY_DELETED, newlyDeleted)
            }
            if (newlyPositionChanged.isNotEmpty()) {
                putParcelableArrayList(EXTRA_NEWLY_POSITION_CHANGED, newlyPositionChanged)
            }
        }
    }

    override fun restoreState(bundle: Bundle?) {
        bundle?.run {
            if (containsKey(EXTRA_NEWLY_INSERTED)) {
                newlyInserted = getParcelableArrayList(EXTRA_NEWLY_INSERTED)
            }
            if (containsKey(EXTRA_NEWLY_DELETED)) {
                newlyDeleted = getParcelableArrayList(EXTRA_NEWLY_DELETED)
            }
            if (containsKey(EXTRA_NEWLY_POSITION_CHANGED)) {
                newlyPositionChanged = getParcelableArrayList(EXTRA_NEWLY_POSITION_CHANGED)
            }
        }
    }

    override fun onCreate() {
        // Setup and screen logging happen only while the view is available.
        if (view.isAvailable()) {
            view.setUp()
            dataSender.screenName("cityList")
        }
    }

    override fun onStart() {
        if (view.isAvailable()) {
            // Registered on every start and dropped by disposeBag.clear in onStop, so bus events
            // are handled only between those two calls.
            disposeBag.add(BusManager.add(object : Consumer<EventType> {
                override fun accept(evt: EventType) {
                    when (evt) {
                        is SelectedCityEvent -> {
                            if (view.isAvailable()) {
                                // The swaps recorded by onMove are replaced by ones recomputed
                                // from loaded and the final row order.
                                newlyPositionChanged = positionChanges()
                                val resultIntent = Intent().apply {
                                    putExtra(EXTRA_SELECTED_CITY, evt.city)

                                    if (newlyInserted.isNotEmpty()) {
                                        putExtra(EXTRA_NEWLY_INSERTED, newlyInserted)
                                    }

                                    if (newlyDeleted.isNotEmpty()) {
                                        putExtra(EXTRA_NEWLY_DELETED, newlyDeleted)
                                    }

                                    if (newlyPositionChanged.isNotEmpty()) {
                                        putExtra(EXTRA_NEWLY_POSITION_CHANGED, newlyPositionChanged)
                                    }

                                    // Unlike the back path, this result also carries the chosen
                                    // city and its index.
                                    putExtra(EXTRA_SELECTED_CITY_INDEX, evt.selectedPosition)
                                }
                                view.result(Activity.RESULT_OK, resultIntent)
                                view.finish()
                            }
                        }
                        is ShowCitySearchEvent -> {
                            if (view.isAvailable()) {
                                val intent = Intent(view.context, SearchCitiesActivity::class.java)
                                view.startActivityForResult(intent, REQUEST_CODE_SEARCH_CITIES)
                            }
                        }
                    }
                }
            }))

            // Loading only into an empty dataSet keeps rows from doubling when onStart runs again
            // on the same list.
            if (dataSet.isEmpty()) {
                disposeBag.add(localStorage.all(CityEntity::class.java)
                    .async()
                    .sortBy()
                    .subscribe({
                        loaded = it
                        val sourceData = it.map {
                            // Each city is paired with the day data looked up by its id.
                            SelectedCityViewModel.newSelectedCityViewModel(it, days.loadDayForCity(it.id))
                        }
                        if (view.isAvailable()) {
                            dataSet.addAll(sourceData)

                            // Both branches leave the placeholder last: with three cities it lands
                            // at index 3, and with none it is the only row, at index 0.
                            if (dataSet.isEmpty()) {
                                dataSet.add(0,
                                    SelectedCityViewModel.EMPTY)
                            } else {
                                dataSet.add(
                                    SelectedCityViewModel.EMPTY)
                            }
                        }
                    }) {
                        // Load errors are only printed, and the list stays as it was.
                        it.printStackTrace()
                    })
            }
        }
    }

    override fun onStop() {
        // Orders are renumbered from list position so storage keeps the final drag order; this
        // runs whether or not the view is available.
        dataSet.forEachIndexed { index, viewModel -> viewModel.city?.order = index }
        localStorage.batchUpdate(CityEntity::class.java, dataSet.map { it.city })

        disposeBag.clear()
    }

    override fun onBackPressed() {
        if (view.isAvailable()) {
            // Builds the same result as a selection, without the chosen city or its index.
            newlyPositionChanged = positionChanges()
            val resultIntent = Intent().apply {

                if (newlyInserted.isNotEmpty()) {
                    putExtra(EXTRA_NEWLY_INSERTED, newlyInserted)
                }

                if (newlyDeleted.isNotEmpty()) {
                    putExtra(EXTRA_NEWLY_DELETED, newlyDeleted)
                }

                if (newlyPositionChanged.isNotEmpty()) {
                    putExtra(EXTRA_NEWLY_POSITION_CHANGED, newlyPositionChanged)
                }
            }
            view.result(Activity.RESULT_OK, resultIntent)
            view.finish()
        }
    }

    /**
     * The caller replays deletions, then these swaps, then insertions on the cities it loaded, so
     * the swaps lead from the loaded order without the deleted cities to the list's order without
     * the inserted ones, whatever order the drags and swipes came in.
     */
    private fun positionChanges(): ArrayList<PositionChangedEntity> {
        // Example: loaded [A, B, C, D] with B deleted gives order [A, C, D]; rows [D, A, C] then
        // give swap(2, 0) for D, making [D, C, A], then swap(2, 1) for A, making [D, A, C], and
        // nothing for C, which already sits at 2.
        val order = ArrayList(loaded - newlyDeleted)
        val changes = ArrayList<PositionChangedEntity>()
        dataSet.mapNotNull { it.city }.filter { it !in newlyInserted }.forEachIndexed { to, city ->
            val from = order.indexOf(city)
            // Cities not found in order by equals are skipped, as are cities already in place.
            if (from != -1 && from != to) {
                Collections.swap(order, from, to)
                changes.add(PositionChangedEntity.create(from, to, city))
            }
        }
        return changes
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Any other request code, a cancelled search or a reply without data is ignored.
            requestCode == REQUEST_CODE_SEARCH_CITIES && resultCode == Activity.RESULT_OK && data != null -> {
                // Blocks the calling thread until storage answers; the first location-based city,
                // or CityEntity.EMPTY when there is none, decides where the new row goes.
                val locationCity = localStorage.all(CityEntity::class.java)
                        .flatMap { Observable.fromIterable(it) }
                        .filter { it.isByUserLocation }
                        .blockingFirst(CityEntity.EMPTY)

                val city = data.getParcelableExtra<CityEntity>(EXTRA_SELECTED_CITY)
                // Counts stored non-location cities with the same id, so a city already added by
                // hand is not added twice, while one that matches only the location city still is.
                val existingCount = localStorage.all(CityEntity::class.java)
                    .flatMap { Observable.fromIterable(it) }
                    .filter { it.id == city.id && !it.isByUserLocation }
                    .count()
                    .blockingGet()
                if(existingCount == 0L){
                    // The city is stored before its times are fetched.
                    localStorage.batchCreate(CityEntity::class.java, arrayListOf(city))

                    // Fetched times are stored and then registered with days, and only after that
                    // does the row appear.
                    disposeBag.addAll(endpoint.times(city.id).async()
                        .flatMap {
                            localStorage.create(it)
                        }
                        .subscribe({ times ->
                            days.newDayForCity(city.id, times)
                            if (view.isAvailable()) {
                                // Example: with rows [A, placeholder] and no location city, the
                                // new row goes to the top, giving [new, A, placeholder]; otherwise
                                // it goes before the last row, giving [A, new, placeholder].
                                if (locationCity == CityEntity.EMPTY) {
                                    dataSet.add(0,
                                        SelectedCityViewModel.newSelectedCityViewModel(city,
                                            days.loadDayForCity(city.id)))
                                } else {
                                    dataSet.add(dataSet.size - 1,
                                        SelectedCityViewModel.newSelectedCityViewModel(city,
                                            days.loadDayForCity(city.id)))
                                }
                            }
                        }, { it.printStackTrace() }))

                    // Recorded as inserted at once, even if the times fetch later fails.
                    newlyInserted.add(city)

                    if (locationCity == CityEntity.EMPTY) {
                        // With no location-based city, the added city becomes the user's city.
                        selectedUserCity.set(city.title)
                    }
                }
            }
        }
    }
}
