/*
 * RecyclerView adapter for the saved-city list, where each row binds a SelectedCityViewModel to
 * the layout's viewModel variable. getItemViewType picks one of three types, layoutRes maps them
 * to two layouts, and attach and detach events are forwarded to the holders so each can react when
 * it appears or disappears.
 */
package tr.com.solranor.besvakit.view.adapters

import android.databinding.ObservableList
import android.databinding.ViewDataBinding
import org.fs.mvvm.common.AbstractRecyclerViewAdapter
import org.fs.mvvm.common.AbstractRecyclerViewHolder
import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.view.holders.CitiesViewHolder
import tr.com.solranor.besvakit.vm.SelectedCityViewModel

class CitiesAdapter(dataSet: ObservableList<SelectedCityViewModel>)
    : AbstractRecyclerViewAdapter<SelectedCityViewModel>(dataSet) {

    override fun onViewAttachedToWindow(holder: AbstractRecyclerViewHolder<SelectedCityViewModel>) {
        super.onViewAttachedToWindow(holder)
        holder.attached()
    }

    override fun onViewDetachedFromWindow(holder: AbstractRecyclerViewHolder<SelectedCityViewModel>) {
        super.onViewDetachedFromWindow(holder)
        holder.detached()
    }

    override fun createViewHolder(viewDataBinding: ViewDataBinding, viewType: Int): AbstractRecyclerViewHolder<SelectedCityViewModel> {
        return CitiesViewHolder(viewDataBinding)
    }

    override fun getItemViewType(position: Int): Int {
        // the last item is the "add city" action
        var type = TYPE_ACTION
        val viewModelItem = dataSet[position]
        // Example: with 4 items, positions 0 to 2 become TYPE_LOCATION or TYPE_ITEM by the city's
        // isByUserLocation flag, while position 3 is TYPE_ACTION whatever its view model holds.
        if (position != dataSet.size - 1) {
            type = if (viewModelItem.city.isByUserLocation) TYPE_LOCATION else TYPE_ITEM
        }
        return type
    }

    override fun bindingRes(): Int = BR.viewModel

    /**
     * Location and ordinary cities share one row layout; any other type uses the add layout.
     */
    override fun layoutRes(viewType: Int): Int = when (viewType) {
        TYPE_ITEM, TYPE_LOCATION -> R.layout.view_city_item
        TYPE_ACTION -> R.layout.view_city_add_item
        else -> R.layout.view_city_add_item
    }

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_ACTION = 1
        const val TYPE_LOCATION = 2
    }
}
