/*
 * Backs a city's pager fragment: it keeps that city's list of TimeForDay items and copies them
 * into the bound ObservableList, either from saved state or from the first TimeEntityUpdatedEvent
 * on the bus for the same city. restoreState must run before onStart, so that cityId and any saved
 * times are set before the list is filled and events are matched. onStart registers the adapter
 * and subscribes to the bus, and onStop undoes both. Pager scroll states go back out on the bus,
 * tagged with cityId.
 */
package tr.com.solranor.besvakit.vm

import android.databinding.Bindable
import android.databinding.ObservableList
import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import org.fs.mvvm.common.BusManager
import org.fs.mvvm.listeners.OnPageScrollStateChanged
import org.fs.mvvm.model.AbstractViewModel
import org.fs.mvvm.model.EventType

import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.model.TimeForDay
import tr.com.solranor.besvakit.model.events.CityScrollStateEvent
import tr.com.solranor.besvakit.model.events.TimeEntityUpdatedEvent
import tr.com.solranor.besvakit.view.TimeForCityFragmentView
import tr.com.solranor.besvakit.view.adapters.TimeForDayPagerAdapter

class TimeForCityFragmentViewModel(view: TimeForCityFragmentView, val dataSet: ObservableList<TimeForDay>, val itemSource: TimeForDayPagerAdapter) : AbstractViewModel<TimeForCityFragmentView>(view) {

    /**
     * cityId is read when each event is sent, not when this object is built, so events carry -1
     * until restoreState has set an id.
     */
    val scrollStateCallback = object : OnPageScrollStateChanged {
        override fun pageScrollStateChanged(state: Int) {
            BusManager.send(CityScrollStateEvent(cityId, state))
        }
    }

    private val disposeBag = CompositeDisposable()

    /**
     * The setter notifies only on a real change, so a binding that writes the current page back
     * does not trigger another update.
     */
    @set:Bindable
    @get:Bindable
    var selectedPage = DEFAULT_SELECTED_PAGE
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.selectedPage)
            }
        }

    /**
     * Kept apart from dataSet so storeState can save it; it stays empty until a bundle or a
     * matching event fills it.
     */
    private var times: ArrayList<TimeForDay> = arrayListOf()

    /**
     * -1 when the bundle holds no id; an event then matches only if its own cityId is also -1.
     */
    private var cityId = -1

    override fun onCreate() {
        if (view.isAvailable) {
            view.setUp()
        }
    }

    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            this.cityId = it.getInt(BUNDLE_ARGS_CITY_ID, -1)
            if (it.containsKey(BUNDLE_ARGS_TIMES)) {
                times = it.getParcelableArrayList(BUNDLE_ARGS_TIMES)
            }

            if (it.containsKey(BUNDLE_ARGS_SELECTED_PAGE)) {
                selectedPage = it.getInt(BUNDLE_ARGS_SELECTED_PAGE, DEFAULT_SELECTED_PAGE)
            }
        }
    }

    override fun storeState(bundle: Bundle?) {
        bundle?.putInt(BUNDLE_ARGS_SELECTED_PAGE, selectedPage)
        bundle?.putInt(BUNDLE_ARGS_CITY_ID, cityId)
        // An empty list is not stored, so on restore the containsKey check fails and times keeps
        // its empty default.
        if (times.isNotEmpty()) {
            bundle?.putParcelableArrayList(BUNDLE_ARGS_TIMES, times)
        }
    }

    override fun onStart() {
        itemSource.register()
        if (view.isAvailable) {
            // Items are added only while dataSet is empty, so the first non-empty update for this
            // city fills the list and later ones are ignored.
            val timeUpdateDisposable = BusManager.add(Consumer<EventType> {
                if (it is TimeEntityUpdatedEvent) {
                    if (it.cityId == cityId && dataSet.isEmpty() && !it.times.isEmpty()) {
                        times = it.times
                        dataSet.addAll(it.times)
                        notifyChange()
                    }
                }
            })
            disposeBag.add(timeUpdateDisposable)

            // After recreation, this refills the adapter's list from the restored times without
            // waiting for a new event.
            if (dataSet.isEmpty() && times.isNotEmpty()) {
                dataSet.addAll(times)
                notifyChange()
            }
        }
    }

    override fun onStop() {
        itemSource.unregister()
        // clear disposes the current subscriptions but keeps the bag usable, so the next onStart
        // can add to it again.
        disposeBag.clear()
    }

    companion object {
        const val BUNDLE_ARGS_SELECTED_PAGE = "bundle.args.selected.page"
        const val BUNDLE_ARGS_TIMES = "bundle.args.times"
        const val BUNDLE_ARGS_CITY_ID = "bundle.args.city.id"
        private const val DEFAULT_SELECTED_PAGE = 1
    }
}
