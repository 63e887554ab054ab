/*
 * Pages through one city's days, creating a TimeForDayFragment for each day with its index in the
 * list. Every item has view type 0, and POSITION_NONE makes the pager recreate each page when the
 * data set changes.
 */
package tr.com.solranor.besvakit.view.adapters

import android.databinding.ObservableList
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.PagerAdapter
import org.fs.mvvm.common.AbstractStatePagerAdapter
import tr.com.solranor.besvakit.model.TimeForDay
import tr.com.solranor.besvakit.view.TimeForDayFragment

class TimeForDayPagerAdapter(
        fragmentManager: FragmentManager,
        dataSet: ObservableList<TimeForDay>) : AbstractStatePagerAdapter<TimeForDay>(fragmentManager, dataSet) {

    override fun viewTypeAt(position: Int): Int = 0

    override fun createFragment(viewType: Int, item: TimeForDay): Fragment
            = TimeForDayFragment.create(item, dataSet.indexOf(item))

    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE
}
