package org.fs.mvvm.common;

import android.support.v7.widget.RecyclerView;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Map key for binding injectors by {@link RecyclerView.ViewHolder} class.
 */
@Target(ElementType.METHOD)
@MapKey
public @interface ViewHolderKey {
    /**
     * Dagger uses this ViewHolder class as the map key for the binding method.
     */
    Class<? extends RecyclerView.ViewHolder> value();
}
