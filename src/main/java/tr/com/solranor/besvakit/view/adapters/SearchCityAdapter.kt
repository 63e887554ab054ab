/*
 * Adapter for city search results: each row uses the single search-city layout, binds its
 * CityEntityViewModel to the layout's viewModel variable and is held by a SearchCityViewHolder.
 */
package tr.com.solranor.besvakit.view.adapters

import android.databinding.ObservableList
import android.databinding.ViewDataBinding
import org.fs.mvvm.common.AbstractRecyclerViewAdapter
import org.fs.mvvm.common.AbstractRecyclerViewHolder
import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.view.holders.SearchCityViewHolder
import tr.com.solranor.besvakit.vm.CityEntityViewModel

class SearchCityAdapter(dataSet: ObservableList<CityEntityViewModel>)
    : AbstractRecyclerViewAdapter<CityEntityViewModel>(dataSet) {

    override fun createViewHolder(viewDataBinding: ViewDataBinding,
                                  viewType: Int): AbstractRecyclerViewHolder<CityEntityViewModel> {
        return SearchCityViewHolder(viewDataBinding)
    }

    override fun bindingRes(): Int = BR.viewModel

    /**
     * viewType is ignored because every result shares one layout.
     */
    override fun layoutRes(viewType: Int): Int = R.layout.view_search_city_item
}
