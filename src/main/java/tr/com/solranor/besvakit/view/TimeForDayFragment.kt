/*
 * Shows one day's times as a page of a city's vertical pager. create stores the day and its
 * position as arguments. onCreateView inflates the binding, and onActivityCreated binds the view
 * model, restores it from saved state or, on first creation, those arguments, then calls its
 * onCreate.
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
import tr.com.solranor.besvakit.model.TimeForDay
import tr.com.solranor.besvakit.vm.TimeForDayFragmentViewModel

class TimeForDayFragment : AbstractFragment<TimeForDayFragmentViewModel>(), TimeForDayFragmentView {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.view_time_for_day_fragment, container, false)
        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewDataBinding.setVariable(BR.viewModel, viewModel)

        // A non-null saved bundle is used instead of the arguments, so the initial day is read
        // only on first creation.
        viewModel.restoreState(if (savedInstanceState == null) arguments else savedInstanceState)
        viewModel.onCreate()
    }

    companion object {

        fun create(entity: TimeForDay, position: Int): TimeForDayFragment {
            val arguments = Bundle()
            arguments.putParcelable("bundle.args.time", entity)
            arguments.putInt("bundle.args.index", position)
            return TimeForDayFragment().apply { this.arguments = arguments }
        }
    }
}
