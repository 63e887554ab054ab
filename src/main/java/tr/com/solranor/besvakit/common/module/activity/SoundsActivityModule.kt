/*
 * Supplies the sounds screen. The activity acts as its view, its layout is inflated into the
 * content view to produce the data binding, and the view model is built from the view and the
 * analytics sender.
 */
package tr.com.solranor.besvakit.common.module.activity

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import dagger.Module
import dagger.Provides
import org.fs.mvvm.common.ForActivity
import tr.com.solranor.besvakit.model.analytics.DataSender
import tr.com.solranor.besvakit.view.SoundsActivity
import tr.com.solranor.besvakit.view.SoundsActivityView
import tr.com.solranor.besvakit.vm.SoundsActivityViewModel

/**
 * Sounds Activity Dagger Module
 */
@Module
class SoundsActivityModule {

    @Provides
    @ForActivity
    fun provideSoundsActivityView(activity: SoundsActivity): SoundsActivityView {
        return activity
    }

    @Provides
    @ForActivity
    fun provideViewDataBinding(activity: SoundsActivity): ViewDataBinding {
        return DataBindingUtil.setContentView(activity, activity.layoutRes)
    }

    @Provides
    @ForActivity
    fun provideSoundsActivityViewModel(view: SoundsActivityView,
                                       dataSender: DataSender) : SoundsActivityViewModel {
        // The view model's only collaborators are the view and the DataSender; nothing from
        // storage or scheduling reaches it through this module.
        return SoundsActivityViewModel(view, dataSender)
    }
}
