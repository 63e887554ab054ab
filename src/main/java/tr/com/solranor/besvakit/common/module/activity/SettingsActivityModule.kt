/*
 * Supplies the settings screen with three things: its view, which is the activity itself; a data
 * binding made by inflating the activity's layout into its content view; and a view model that
 * takes only that view.
 */
package tr.com.solranor.besvakit.common.module.activity

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import dagger.Module
import dagger.Provides
import org.fs.mvvm.common.ForActivity
import tr.com.solranor.besvakit.view.SettingsActivity
import tr.com.solranor.besvakit.view.SettingsActivityView
import tr.com.solranor.besvakit.vm.SettingsActivityViewModel

@Module
class SettingsActivityModule {


    @Provides
    @ForActivity
    fun provideSettingsActivityView(activity: SettingsActivity): SettingsActivityView {
        return activity
    }

    @Provides
    @ForActivity
    fun provideViewDataBinding(activity: SettingsActivity): ViewDataBinding {
        // Resolving this binding sets the activity's content view as a side effect.
        return DataBindingUtil.setContentView(activity, activity.layoutRes)
    }

    @Provides
    @ForActivity
    fun provideSettingsActivityViewModel(view : SettingsActivityView) : SettingsActivityViewModel{
        return SettingsActivityViewModel(view)
    }


}
