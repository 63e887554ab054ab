package org.fs.mvvm.common;

import android.support.v7.preference.Preference;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Map key for binding injectors by {@link Preference} class.
 */
@Target(ElementType.METHOD)
@MapKey
public @interface PreferenceKey {
    /**
     * Dagger uses this Preference class as the map key for the binding method.
     */
    Class<? extends Preference>  value();
}
