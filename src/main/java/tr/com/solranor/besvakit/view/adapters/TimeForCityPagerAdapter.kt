/*
 * Pages through cities, one fragment each. An item equal to CityEntity.EMPTY becomes a
 * LocationFragment and any other city a TimeForCityFragment built from that city's stored times.
 * getItemPosition returns POSITION_NONE, so after the data set changes the pager drops and
 * recreates every page.
 */
package tr.com.solranor.besvakit.view.adapters

import android.databinding.ObservableList
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.PagerAdapter
import org.fs.mvvm.common.AbstractStatePagerAdapter
import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.view.LocationFragment
import tr.com.solranor.besvakit.view.TimeForCityFragment
import java.util.Random

class TimeForCityPagerAdapter(
        fragmentManager: FragmentManager,
        dataSet: ObservableList<CityEntity>,
        private val localStorage: LocalStorage) : AbstractStatePagerAdapter<CityEntity>(fragmentManager, dataSet) {

    private val random: Random = Random()

    override fun viewTypeAt(position: Int): Int = if (dataSet[position] == CityEntity.EMPTY) {
        TYPE_LOCATION_FRAGMENT
    } else TYPE_TIME_FOR_CITY_FRAGMENT

    override fun createFragment(viewType: Int, item: CityEntity): Fragment = when (viewType) {
        TYPE_LOCATION_FRAGMENT -> LocationFragment()
        // Runs the storage lookup synchronously, since create blocks until it has the times.
        TYPE_TIME_FOR_CITY_FRAGMENT -> TimeForCityFragment.create(item, localStorage)
        else -> throw RuntimeException("illegal items and they are thrown away")
    }

    override fun getItemId(position: Int): Long {
        // The random offset makes the id for a position differ on each call.
        return position + random.nextLong()
    }

    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    companion object {
        private const val TYPE_LOCATION_FRAGMENT = 10
        private const val TYPE_TIME_FOR_CITY_FRAGMENT = 170
    }
}
