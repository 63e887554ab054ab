package org.fs.mvvm.common;

import android.view.View;

import dagger.android.AndroidInjector;

/**
 * The interface is used to provide an {@link AndroidInjector} to inject an application delegate to a given {@link View}.
 */
public interface HasViewInjector {

    /**
     * Returns an {@link AndroidInjector} implementation used to inject members into a given {@link View}.
     *
     * @return implementation of a {@code AndroidInjector<View>}.
     */
    public AndroidInjector<View> viewInjector();
}
