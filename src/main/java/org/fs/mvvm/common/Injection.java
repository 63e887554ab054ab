package org.fs.mvvm.common;

import android.app.Application;
import android.support.v7.preference.Preference;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dagger.android.AndroidInjector;

/**
 * Static helpers that inject views, view holders and preferences
 * through the injectors provided by the application.
 */
public class Injection {

    /**
     * Injects the given {@link android.view.View}.
     *
     * @param view View in which injection need to be performed.
     * @throws RuntimeException if the {@link Application} does not implement {@link HasViewInjector}.
     */
    public static void inject(View view) {
        // A null view fails here with a RuntimeException before any context lookup.
        checkNotNull(view);
        // Going through the application context means any context of the app reaches the same
        // injector; the cast fails if it is not an Application.
        Application application = (Application) view.getContext().getApplicationContext();
        if (!(application instanceof HasViewInjector)) {
            throw new RuntimeException("application should implement HasViewInjector delegate");
        }
        AndroidInjector<View> viewInjector = ((HasViewInjector) application).viewInjector();
        // A delegate that returns a null injector fails here rather than inside inject.
        checkNotNull(viewInjector);
        viewInjector.inject(view);

    }

    /**
     * Injects the given {@link RecyclerView.ViewHolder}.
     *
     * @param holder RecyclerView.ViewHolder  in which injection need to be performed.
     * @throws RuntimeException if the {@link Application} does not implement {@link HasViewHolderInjector}.
     */
    public static void inject(RecyclerView.ViewHolder holder) {
        checkNotNull(holder);
        // The holder is injected through its itemView's context, so itemView must be non-null as
        // well.
        checkNotNull(holder.itemView);
        Application application = (Application) holder.itemView.getContext().getApplicationContext();
        if (!(application instanceof HasViewHolderInjector)) {
            throw new RuntimeException("application should implement HasViewHolderInjector delegate");
        }
        AndroidInjector<RecyclerView.ViewHolder> viewHolderInjector = ((HasViewHolderInjector) application).viewHolderInjector();
        checkNotNull(viewHolderInjector);
        viewHolderInjector.inject(holder);
    }

    /**
     * Injects the given {@link android.support.v7.preference.Preference}.
     *
     * @param preference Preference in which injection need to be performed.
     * @throws RuntimeException if the {@link Application} does not implement {@link HasPreferenceInjector}.
     */
    public static void inject(Preference preference) {
        checkNotNull(preference);
        // The application must implement each Has*Injector interface whose inject method is
        // called; each type is checked separately.
        Application application = (Application) preference.getContext().getApplicationContext();
        if (!(application instanceof HasPreferenceInjector)) {
            throw new RuntimeException("application should implement HasPreferenceInjector delegate");
        }
        AndroidInjector<Preference> preferenceInjector = ((HasPreferenceInjector) application).preferenceInjector();
        checkNotNull(preferenceInjector);
        preferenceInjector.inject(preference);

    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param instance an object reference
     * @throws RuntimeException if {@code instance} is null
     */
    private static <T> void checkNotNull(T instance) {
        // All null checks in this class throw the same message.
        if (instance == null) {
            throw new RuntimeException("instance of " + " object is null");
        }
    }
}
