package org.fs.mvvm.common;

import android.support.v7.widget.RecyclerView;

import dagger.android.AndroidInjector;

/**
 * The interface is used to provide an {@link AndroidInjector} to inject an application delegate to a given {@link RecyclerView.ViewHolder}.
 */
public interface HasViewHolderInjector {

    /**
     * Returns an {@link AndroidInjector} implementation used to inject members into a given {@link RecyclerView.ViewHolder}.
     *
     * @return implementation of a {@code AndroidInjector<RecyclerView.ViewHolder>}.
     */
    public AndroidInjector<RecyclerView.ViewHolder> viewHolderInjector();
}
