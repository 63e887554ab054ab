/*
 * Fills the injector fields of a FiveAdhansApplication from nine providers, each yielding a
 * DispatchingAndroidInjector for one kind of component. The providers are captured at
 * construction, either directly or through create, and are only resolved when injectMembers runs.
 * injectMembers hands the five framework injectors and the injected marker to dagger.android's
 * application injector. It then passes the support fragment injector to the support variant of
 * that injector. Last, it writes the view, view holder and preference injectors straight into the
 * application through three static helpers.
 */
package tr.com.solranor.besvakit;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.support.v7.preference.Preference;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FiveAdhansApplication_MembersInjector
    implements MembersInjector<FiveAdhansApplication> {
  /**
   * Providers are stored rather than their values, so each injector is fetched only when
   * injectMembers calls get.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>>
      contentProviderInjectorProvider;

  /**
   * Fully qualified because the imported Fragment already names android.app.Fragment.
   */
  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
      supportFragmentInjectorProvider;

  /**
   * The view, view holder and preference injectors fall outside dagger.android's own application
   * injector, so this class assigns them itself below.
   */
  private final Provider<DispatchingAndroidInjector<View>> viewInjectorProvider;

  private final Provider<DispatchingAndroidInjector<RecyclerView.ViewHolder>> viewHolderInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Preference>> preferenceInjectorProvider;

  public FiveAdhansApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<View>> viewInjectorProvider,
      Provider<DispatchingAndroidInjector<RecyclerView.ViewHolder>> viewHolderInjectorProvider,
      Provider<DispatchingAndroidInjector<Preference>> preferenceInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.viewInjectorProvider = viewInjectorProvider;
    this.viewHolderInjectorProvider = viewHolderInjectorProvider;
    this.preferenceInjectorProvider = preferenceInjectorProvider;
  }

  /**
   * Factory with the same parameter order as the constructor. Every provider has a distinct
   * generic type, so passing two of them in the wrong order fails to compile.
   */
  public static MembersInjector<FiveAdhansApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<View>> viewInjectorProvider,
      Provider<DispatchingAndroidInjector<RecyclerView.ViewHolder>> viewHolderInjectorProvider,
      Provider<DispatchingAndroidInjector<Preference>> preferenceInjectorProvider) {
    return new FiveAdhansApplication_MembersInjector(
        activityInjectorProvider,
        broadcastReceiverInjectorProvider,
        fragmentInjectorProvider,
        serviceInjectorProvider,
        contentProviderInjectorProvider,
        supportFragmentInjectorProvider,
        viewInjectorProvider,
        viewHolderInjectorProvider,
        preferenceInjectorProvider);
  }

  /**
   * Order matters: base framework injectors first, then the injected marker, then the support
   * fragment injector, then the three fields specific to this application.
   */
  @Override
  public void injectMembers(FiveAdhansApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, contentProviderInjectorProvider.get());
    // Calls setInjected on the base application, which dagger.android uses to record that member
    // injection has run.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Fully qualified because this is the support library's DaggerApplication_MembersInjector, a
    // different class from the imported one.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    // These three fields are assigned directly from this package, so they must stay non-private on
    // FiveAdhansApplication.
    injectViewInjector(instance, viewInjectorProvider.get());
    injectViewHolderInjector(instance, viewHolderInjectorProvider.get());
    injectPreferenceInjector(instance, preferenceInjectorProvider.get());
  }

  /**
   * Static so code holding only an application instance can set this field without building a full
   * injector.
   */
  public static void injectViewInjector(
      FiveAdhansApplication instance, DispatchingAndroidInjector<View> viewInjector) {
    instance.viewInjector = viewInjector;
  }

  public static void injectViewHolderInjector(
      FiveAdhansApplication instance,
      DispatchingAndroidInjector<RecyclerView.ViewHolder> viewHolderInjector) {
    instance.viewHolderInjector = viewHolderInjector;
  }

  public static void injectPreferenceInjector(
      FiveAdhansApplication instance,
      DispatchingAndroidInjector<Preference> preferenceInjector) {
    instance.preferenceInjector = preferenceInjector;
  }
}
