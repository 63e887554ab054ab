package org.fs.mvvm.common;

import android.view.View;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Map key for binding injectors by {@link View} class.
 */
@Target(ElementType.METHOD)
@MapKey
public @interface ViewKey {
    /**
     * Dagger uses this View class as the map key for the binding method.
     */
    Class<? extends View> value();
}
