/*
 * Shows the times of one city. create looks up the city's stored TimeEntity, turns it into a day
 * list and packs it with the city id into arguments. After the activity is created, the view model
 * is bound to the layout, restored from saved state or those arguments, and started. setUp then
 * tunes the vertical pager.
 */
package tr.com.solranor.besvakit.view

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.fs.mvvm.common.AbstractFragment
import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.model.TimeEntity
import tr.com.solranor.besvakit.thirdparty.VerticalViewPager
import tr.com.solranor.besvakit.util.toTimeForDayList
import tr.com.solranor.besvakit.vm.TimeForCityFragmentViewModel

class TimeForCityFragment : AbstractFragment<TimeForCityFragmentViewModel>(), TimeForCityFragmentView {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.view_time_for_city_fragment, container, false)
        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewDataBinding.setVariable(BR.viewModel, viewModel)

        viewModel.restoreState(if (savedInstanceState == null) arguments else savedInstanceState)
        viewModel.onCreate()
    }

    override fun setUp() {
        // view!! throws if setUp runs before onCreateView has returned a view or after the view is
        // destroyed.
        val verticalViewPager = view!!.findViewById<VerticalViewPager>(R.id.verticalViewPager)
        // Int.MAX_VALUE keeps every day page alive off screen, so swiping never recreates a day
        // fragment, at the cost of holding them all in memory.
        verticalViewPager.offscreenPageLimit = Int.MAX_VALUE
    }

    companion object {
        fun create(entity: CityEntity, localStorage: LocalStorage): TimeForCityFragment {
            // blockingFirst waits for the storage stream on the calling thread; TimeEntity.EMPTY
            // is returned when no row has this city id.
            val timesEntity: TimeEntity = localStorage.firstOrDefault(TimeEntity::class.java, "cityId", entity.id, TimeEntity.EMPTY).blockingFirst()
            val times = timesEntity.toTimeForDayList()
            val arguments = Bundle()
            arguments.putInt("bundle.args.city.id", entity.id)
            arguments.putParcelableArrayList("bundle.args.times", times)
            return TimeForCityFragment().apply { this.arguments = arguments }
        }
    }
}
