/*
 * Fills the support-fragment injector and view model fields of an AbstractFragment from two
 * Providers. injectMembers gets the fragment injector first and then the view model, and passes
 * each to a static setter that assigns the field directly. The setters can also be called on their
 * own. Unlike AbstractActivity_MembersInjector, no data binding is injected here, and a null value
 * from a provider is stored as it is.
 */
package org.fs.mvvm.common;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.fs.mvvm.model.AbstractViewModel;
import org.fs.mvvm.model.ViewType;

public final class AbstractFragment_MembersInjector<VM extends AbstractViewModel<? extends ViewType>>  implements MembersInjector<AbstractFragment<VM>> {


    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

    private final Provider<VM> viewModelProvider;

    public AbstractFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<VM> viewModelProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static <VM extends AbstractViewModel<? extends ViewType>> MembersInjector<AbstractFragment<VM>> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
                                                                                                                 Provider<VM> viewModelProvider) {
        return new AbstractFragment_MembersInjector<VM>(supportFragmentInjectorProvider, viewModelProvider);
    }

    @Override
    public void injectMembers(AbstractFragment<VM> instance) {
        // Each call fetches values from both providers again, so injecting the same fragment twice
        // replaces both fields with whatever the providers return the second time.
        injectSupportFragmentInjector(instance, this.supportFragmentInjectorProvider.get());
        injectViewModel(instance, this.viewModelProvider.get());
    }

    public static <VM extends AbstractViewModel<? extends ViewType>> void injectSupportFragmentInjector(AbstractFragment<VM> instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
        // The field is written directly, so AbstractFragment must keep supportFragmentInjector and
        // viewModel visible to this package.
        instance.supportFragmentInjector = supportFragmentInjector;
    }

    public static <VM extends AbstractViewModel<? extends ViewType>> void injectViewModel(AbstractFragment<VM> instance, VM viewModel) {
        instance.viewModel = viewModel;
    }
}
