/*
 * Assembles the TimeChoiceActivityViewModel from four dependencies: the activity's view, a
 * DataSender, a ScheduleManager and LocalStorage. Each dependency arrives as a Provider, and none
 * is resolved until get() runs, so building this factory never triggers creation of the view or
 * the services. get() resolves all four and hands them to the module's
 * provideTimeChoiceActivityViewModel method; the static proxy does the same with values the caller
 * already has. Both paths reject a null view model.
 */
package tr.com.solranor.besvakit.common.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tr.com.solranor.besvakit.common.LocalStorage;
import tr.com.solranor.besvakit.common.ScheduleManager;
import tr.com.solranor.besvakit.model.analytics.DataSender;
import tr.com.solranor.besvakit.view.TimeChoiceActivityView;
import tr.com.solranor.besvakit.vm.TimeChoiceActivityViewModel;

public final class TimeChoiceActivityModule_ProvideTimeChoiceActivityViewModelFactory implements Factory<TimeChoiceActivityViewModel> {
  private final TimeChoiceActivityModule module;

  private final Provider<TimeChoiceActivityView> viewProvider;

  private final Provider<DataSender> dataSenderProvider;

  private final Provider<ScheduleManager> scheduleManagerProvider;

  private final Provider<LocalStorage> localStorageProvider;

  /**
   * Only stores the module and the four providers; no provider is queried here, so graph wiring
   * order does not require the dependencies to be ready yet.
   */
  public TimeChoiceActivityModule_ProvideTimeChoiceActivityViewModelFactory(
      TimeChoiceActivityModule module, Provider<TimeChoiceActivityView> viewProvider,
      Provider<DataSender> dataSenderProvider,
      Provider<ScheduleManager> scheduleManagerProvider,
      Provider<LocalStorage> localStorageProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.dataSenderProvider = dataSenderProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried in the order view,
   * dataSender, scheduleManager, localStorage. If one of them throws, the later ones are never
   * asked and the module method is not called. A fresh call to each provider happens on every
   * get(), so whether the view model shares instances across calls depends on those providers'
   * scoping. A null view model throws a NullPointerException with the message shown.
   */
  @Override
  public TimeChoiceActivityViewModel get() {
    return Preconditions.checkNotNull(
        module.provideTimeChoiceActivityViewModel(viewProvider.get(), dataSenderProvider.get(), scheduleManagerProvider.get(), localStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimeChoiceActivityModule_ProvideTimeChoiceActivityViewModelFactory create(
      TimeChoiceActivityModule module, Provider<TimeChoiceActivityView> viewProvider,
      Provider<DataSender> dataSenderProvider,
      Provider<ScheduleManager> scheduleManagerProvider,
      Provider<LocalStorage> localStorageProvider) {
    return new TimeChoiceActivityModule_ProvideTimeChoiceActivityViewModelFactory(module, viewProvider, dataSenderProvider, scheduleManagerProvider, localStorageProvider);
  }

  /**
   * Takes the four dependencies already resolved, in the same order the module method expects, and
   * applies the same null check.
   */
  public static TimeChoiceActivityViewModel proxyProvideTimeChoiceActivityViewModel(
      TimeChoiceActivityModule instance, TimeChoiceActivityView view, DataSender dataSender,
      ScheduleManager scheduleManager, LocalStorage localStorage) {
    return Preconditions.checkNotNull(
        instance.provideTimeChoiceActivityViewModel(view, dataSender, scheduleManager, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
