/*
 * Registers per-view injector factories in a Dagger map keyed by view class, so each custom view
 * can find its own subcomponent builder by its class.
 */
package tr.com.solranor.besvakit.common.module.view

import android.view.View

import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.multibindings.IntoMap

import org.fs.mvvm.common.ViewKey

import tr.com.solranor.besvakit.common.component.view.TimeContainerLayoutComponent
import tr.com.solranor.besvakit.common.component.view.TimedConstraintLayoutComponent
import tr.com.solranor.besvakit.widget.TimeContainerLayout
import tr.com.solranor.besvakit.widget.TimedConstraintLayout

@Module
abstract class ViewBuilder {
  @Binds
  @IntoMap
  @ViewKey(TimedConstraintLayout::class)
  abstract fun bindTimedConstraintLayout(builder: TimedConstraintLayoutComponent.Builder)
      : AndroidInjector.Factory<out View>


  @Binds
  @IntoMap
  @ViewKey(TimeContainerLayout::class)
  abstract fun bindTimeContainerLayout(builder: TimeContainerLayoutComponent.Builder)
      : AndroidInjector.Factory<out View>
}
