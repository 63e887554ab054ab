/*
 * Supplies the time-choice screen. The activity serves as its view, and its layout is inflated
 * into the content view for the data binding. The view model is built from the view, the analytics
 * sender, the schedule manager and local storage; all but the view come from elsewhere in the
 * graph.
 */
package tr.com.solranor.besvakit.common.module.activity

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import dagger.Module
import dagger.Provides
import org.fs.mvvm.common.ForActivity
import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.common.ScheduleManager
import tr.com.solranor.besvakit.model.analytics.DataSender
import tr.com.solranor.besvakit.view.TimeChoiceActivity
import tr.com.solranor.besvakit.view.TimeChoiceActivityView
import tr.com.solranor.besvakit.vm.TimeChoiceActivityViewModel

/**
 * Time Choice Activity Dagger Module
 */
@Module
class TimeChoiceActivityModule {

    @Provides
    @ForActivity
    fun provideTimeChoiceActivityView(activity: TimeChoiceActivity): TimeChoiceActivityView {
        return activity
    }

    @Provides
    @ForActivity
    fun provideViewDataBinding(activity: TimeChoiceActivity): ViewDataBinding {
        return DataBindingUtil.setContentView(activity, activity.layoutRes)
    }

    @Provides
    @ForActivity
    fun provideTimeChoiceActivityViewModel(view: TimeChoiceActivityView,
                                           dataSender : DataSender,
                                           scheduleManager: ScheduleManager,
                                           localStorage: LocalStorage) : TimeChoiceActivityViewModel{
        // Arguments go in the constructor's order, view, dataSender, scheduleManager,
        // localStorage, which here matches the parameter list.
        return TimeChoiceActivityViewModel(view, dataSender, scheduleManager, localStorage)
    }
}
