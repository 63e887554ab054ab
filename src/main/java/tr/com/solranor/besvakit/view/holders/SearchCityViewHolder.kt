/*
 * Recycler row holder that binds a CityEntityViewModel through the base class, adding no behaviour
 * of its own.
 */
package tr.com.solranor.besvakit.view.holders

import android.databinding.ViewDataBinding

import org.fs.mvvm.common.AbstractRecyclerViewHolder

import tr.com.solranor.besvakit.vm.CityEntityViewModel

class SearchCityViewHolder(viewDataBinding: ViewDataBinding) : AbstractRecyclerViewHolder<CityEntityViewModel>(viewDataBinding)
