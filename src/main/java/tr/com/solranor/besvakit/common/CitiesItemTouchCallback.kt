/*
 * Restricts drag and swipe in the cities list by checking each row's item in the adapter: drag
 * runs up or down, swipe toward the end edge. Rows with the EMPTY placeholder or a city found by
 * user location can be neither dragged nor swiped, nor dropped onto. onMove and onSwiped stay
 * abstract for subclasses.
 */
package tr.com.solranor.besvakit.common

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import tr.com.solranor.besvakit.view.adapters.CitiesAdapter
import tr.com.solranor.besvakit.vm.SelectedCityViewModel

abstract class CitiesItemTouchCallback(private val adapter: CitiesAdapter) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.END) {


  /**
   * {@inheritDoc}
   */
  override fun getSwipeDirs(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?): Int {
    if (viewHolder != null) {
      val position = viewHolder.adapterPosition

      val item = adapter.itemAt(position)

      return when {
        // Returning 0 turns swiping off for this row; a null city fails the next test and falls
        // through to the default directions.
        item == SelectedCityViewModel.EMPTY -> 0
        item.city?.isByUserLocation == true -> 0
        else                                       -> super.getSwipeDirs(recyclerView, viewHolder)
      }
    } else {
      return super.getSwipeDirs(recyclerView, viewHolder)
    }
  }

  /**
   * {@inheritDoc}
   */
  override fun getDragDirs(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?): Int {
    if (viewHolder != null) {
      val position = viewHolder.adapterPosition

      val item = adapter.itemAt(position)
      return when {
        item == SelectedCityViewModel.EMPTY -> 0
        item.city?.isByUserLocation == true -> 0
        else                                       -> super.getDragDirs(recyclerView, viewHolder)
      }
    } else {
      return super.getDragDirs(recyclerView, viewHolder)
    }
  }

  /**
   * {@inheritDoc}
   */
  override fun canDropOver(recyclerView: RecyclerView?, current: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?): Boolean {
    if (target != null) {
      val position = target.adapterPosition

      val item = adapter.itemAt(position)
      return when {

        // A null city gives null == false, which is false, so rows without a city refuse drops as
        // well.
        item.city?.isByUserLocation == false -> true
        else                                        -> false
      }
    } else {
      return false
    }
  }

}
