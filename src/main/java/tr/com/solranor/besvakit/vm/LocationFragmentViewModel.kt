/*
 * Backs the location prompt: its two commands post SelectedLocationEvent or ShowCitiesEvent on the
 * bus. While started, it listens for PermissionEvent and hides the prompt once permission is
 * granted.
 */
package tr.com.solranor.besvakit.vm

import android.databinding.Bindable

import io.reactivex.disposables.CompositeDisposable

import org.fs.mvvm.common.ActionType
import org.fs.mvvm.common.BusManager
import org.fs.mvvm.common.RelayCommandType
import org.fs.mvvm.model.AbstractViewModel

import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.model.events.PermissionEvent
import tr.com.solranor.besvakit.model.events.SelectedLocationEvent
import tr.com.solranor.besvakit.model.events.ShowCitiesEvent
import tr.com.solranor.besvakit.view.LocationFragmentView

class LocationFragmentViewModel(view: LocationFragmentView) : AbstractViewModel<LocationFragmentView>(view) {

    private val disposeBag: CompositeDisposable = CompositeDisposable()

    /**
     * Bindable flag whose setter notifies only on an actual change; nothing here sets it back to
     * true after a grant hides it.
     */
    @get:Bindable
    @set:Bindable
    var visibility = true
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.visibility)
            }
        }

    val allowUseMyLocationCommand = RelayCommandType(object : ActionType {
        override fun execute() {
            BusManager.send(SelectedLocationEvent())
        }
    })

    val allowUserSearchCitiesCommand = RelayCommandType(object : ActionType {
        override fun execute() {
            BusManager.send(ShowCitiesEvent())
        }
    })

    override fun onStart() {
        if (view.isAvailable) {
            // The subscription goes into disposeBag so that onStop can end it.
            BusManager.add { evt ->
                if (evt is PermissionEvent) {
                    if (evt.granted) {
                        visibility = false
                    }
                }
            }.let {
                disposeBag.add(it)
            }
        }
    }

    override fun onStop() {
        // clear rather than dispose ends the subscription but leaves the bag usable, so the next
        // onStart can add a fresh one.
        disposeBag.clear()
    }
}
