package org.fs.mvvm.common;

import android.support.v7.preference.Preference;

import dagger.android.AndroidInjector;

/**
 * The interface is used to provide an {@link AndroidInjector} to inject an application delegate to a given {@link Preference}.
 */
public interface HasPreferenceInjector {

    /**
     * Returns an {@link AndroidInjector} implementation used to inject members into a given {@link Preference}.
     *
     * @return implementation of a {@code AndroidInjector<Preference>}.
     */
    public AndroidInjector<Preference> preferenceInjector();
}
