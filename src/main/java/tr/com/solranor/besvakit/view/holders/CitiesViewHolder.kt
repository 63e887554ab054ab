/*
 * Binds a selected-city row and tints its background by how far the city's current day has
 * progressed. The tint is recomputed on each bind and on every TickTackEvent seen on the bus while
 * the row is attached. The bus subscription opened in attached() is closed in detached(), so the
 * holder reacts to ticks only between those two calls.
 */
package tr.com.solranor.besvakit.view.holders

import android.databinding.ViewDataBinding

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import org.fs.mvvm.common.AbstractRecyclerViewHolder
import org.fs.mvvm.common.BusManager
import org.fs.mvvm.common.Injection

import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.model.events.TickTackEvent
import tr.com.solranor.besvakit.util.Colors
import tr.com.solranor.besvakit.util.Days
import tr.com.solranor.besvakit.vm.SelectedCityViewModel

class CitiesViewHolder(viewDataBinding: ViewDataBinding) : AbstractRecyclerViewHolder<SelectedCityViewModel>(viewDataBinding) {

    @Inject
    lateinit var days: Days

    private lateinit var disposable: Disposable

    init {
        Injection.inject(this)
    }

    override fun setVariable(variableId: Int, variable: SelectedCityViewModel) {
        super.setVariable(variableId, variable)

        // Puts this row's current adapter position into the bound view model before recolouring.
        variable.setSelectedPosition(adapterPosition)

        updateBackgroundColor()
    }

    override fun attached() {
        super.attached()

        disposable = BusManager.add { evt ->
            if (evt is TickTackEvent) {
                updateBackgroundColor()
            }
        }
    }

    override fun detached() {
        super.detached()

        BusManager.remove(disposable)
    }

    private fun updateBackgroundColor() {
        dataSet?.let {
            val city = it.city
            // Rows with no city or the EMPTY placeholder are skipped. The colour is also left as
            // it was when days has no day loaded for the city id, so the previous background
            // stays.
            if (city != null && city != CityEntity.EMPTY) {
                val day = days.loadDayForCity(city.id)

                if(day != null){
                    val dayProgress = day.dayProgress(0.0)
                    val color = Colors.default.keyColorForProgress(dayProgress)
                    it.backgroundColor = color
                }
            }
        }
    }
}
