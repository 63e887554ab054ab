/*
 * Fills the view model, data binding and support-fragment injector fields of an AbstractActivity
 * from three Providers. The constructor or create stores the providers. injectMembers then asks
 * each provider for a value, in that order, and passes it to a static setter that writes the
 * matching activity field directly. The static setters can also be called on their own to set a
 * single field. No value is checked for null, so whatever a provider returns is stored.
 */
package org.fs.mvvm.common;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.fs.mvvm.model.AbstractViewModel;
import org.fs.mvvm.model.ViewType;

public final class AbstractActivity_MembersInjector<VM extends AbstractViewModel<? extends ViewType>> implements MembersInjector<AbstractActivity<VM>> {


    private final Provider<VM> viewModelProvider;

    private final Provider<ViewDataBinding> viewDataBindingProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;



    public AbstractActivity_MembersInjector(Provider<VM> viewModelProvider, Provider<ViewDataBinding> viewDataBindingProvider, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
        this.viewModelProvider = viewModelProvider;
        this.viewDataBindingProvider = viewDataBindingProvider;
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    }

    public static <VM extends AbstractViewModel<? extends ViewType>> MembersInjector<AbstractActivity<VM>> create(Provider<VM> viewModelProvider,
                                                                                                                 Provider<ViewDataBinding> viewDataBindingProvider,
                                                                                                                 Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
        return new AbstractActivity_MembersInjector<VM>(viewModelProvider, viewDataBindingProvider, supportFragmentInjectorProvider);
    }

    @Override
    public void injectMembers(AbstractActivity<VM> instance) {
        // Every call to injectMembers calls get on all three providers again. Whether the values
        // are shared or fresh depends on how each provider is scoped, not on this injector, and
        // injecting the same activity twice overwrites all three fields.
        injectViewModel(instance, this.viewModelProvider.get());
        injectViewDataBinding(instance, this.viewDataBindingProvider.get());
        injectSupportFragmentInjector(instance, this.supportFragmentInjectorProvider.get());
    }

    public static <VM extends AbstractViewModel<? extends ViewType>> void injectViewModel(AbstractActivity<VM> instance, VM viewModel) {
        // The field is assigned directly, so AbstractActivity must keep viewModel visible to this
        // package. The same holds for viewDataBinding and supportFragmentInjector in the setters
        // below.
        instance.viewModel = viewModel;
    }

    public static <VM extends AbstractViewModel<? extends ViewType>> void injectViewDataBinding(AbstractActivity<VM> instance, ViewDataBinding viewDataBinding) {
        instance.viewDataBinding = viewDataBinding;
    }

    public static <VM extends AbstractViewModel<? extends ViewType>> void injectSupportFragmentInjector(AbstractActivity<VM> instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
        instance.supportFragmentInjector = supportFragmentInjector;
    }
}
