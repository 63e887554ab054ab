/*
 * Backs a fragment ViewPager with an observable list. getCount and itemAt read the list, and
 * getItem asks the subclass for a view type and builds a fragment from that type and the item at
 * the position. After register is called, every list change calls notifyDataSetChanged. unregister
 * removes that callback, so calls to the two should be paired.
 */
package org.fs.mvvm.common

import android.databinding.ObservableList
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

abstract class AbstractStatePagerAdapter<T>(fragmentManager: FragmentManager, protected val dataSet: ObservableList<T>): FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        val type = viewTypeAt(position)
        val item = itemAt(position)
        return createFragment(type, item)
    }

    abstract fun createFragment(viewType: Int, item: T): Fragment

    abstract fun viewTypeAt(position: Int): Int

    /**
     * Returning POSITION_NONE tells the pager that no current page keeps its position, so on each
     * notifyDataSetChanged it drops the shown pages and instantiates them again.
     */
    override fun getItemPosition(`object`: Any): Int =  POSITION_NONE

    fun register() {
        dataSet.addOnListChangedCallback(dataObserver)
    }

    fun unregister() {
        dataSet.removeOnListChangedCallback(dataObserver)
    }

    fun itemAt(position: Int): T {
        return dataSet[position]
    }

    override fun getCount(): Int = dataSet.size

    /**
     * Every kind of change, ranged or not, becomes a full notifyDataSetChanged; the positions and
     * counts passed in are ignored.
     */
    private val dataObserver = object: ObservableList.OnListChangedCallback<ObservableList<T>>() {

        override fun onChanged(sender: ObservableList<T>?) {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            notifyDataSetChanged()
        }

        override fun onItemRangeInserted(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            notifyDataSetChanged()
        }

        override fun onItemRangeMoved(sender: ObservableList<T>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            notifyDataSetChanged()
        }
    }
}
