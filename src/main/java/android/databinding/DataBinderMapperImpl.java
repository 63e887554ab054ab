/*
 * Maps layout resource ids and root-view tags to the binding classes for this app's layouts, and
 * maps numeric binding ids back to their names. getDataBinder switches on the layout id, reads the
 * root view's tag and builds the matching binding only when the tag equals the expected string
 * ending in _0. getLayoutId does the reverse lookup, from that same tag string to the layout id.
 * The tag strings in both switches must stay in step: a tag listed in one but not the other either
 * fails to bind or is never looked up. convertBrIdToString reads a fixed name table held in a
 * nested class.
 */
package android.databinding;

import android.view.View;

import tr.com.solranor.besvakit.R;
import tr.com.solranor.besvakit.databinding.ViewCalculationMethodsActivityBinding;
import tr.com.solranor.besvakit.databinding.ViewCitiesActivityBinding;
import tr.com.solranor.besvakit.databinding.ViewCityAddItemBinding;
import tr.com.solranor.besvakit.databinding.ViewCityItemBinding;
import tr.com.solranor.besvakit.databinding.ViewLocationFragmentBinding;
import tr.com.solranor.besvakit.databinding.ViewMainActivityBinding;
import tr.com.solranor.besvakit.databinding.ViewSearchCitiesActivityBinding;
import tr.com.solranor.besvakit.databinding.ViewSearchCityItemBinding;
import tr.com.solranor.besvakit.databinding.ViewSettingsActivityBinding;
import tr.com.solranor.besvakit.databinding.ViewSoundsActivityBinding;
import tr.com.solranor.besvakit.databinding.ViewTimeChoiceActivityBinding;
import tr.com.solranor.besvakit.databinding.ViewTimeForCityFragmentBinding;
import tr.com.solranor.besvakit.databinding.ViewTimeForDayFragmentBinding;

/**
 * Holds no state; every lookup is a pure switch or array read, so one instance can serve any
 * number of calls.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for a layout with one root view. An unknown layoutId falls through the
   * switch and returns null. For a known id, a view with no tag throws RuntimeException, and any
   * other tag throws IllegalArgumentException naming the tag it received. The string literal's
   * equals does the comparison, so a tag object that is not a String is rejected rather than cast.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case R.layout.view_calculation_methods_activity: {
        // The tag is what ties this root view to its layout, and a null tag is rejected before it
        // is compared.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Only the _0 variant is accepted: a root tagged
        // layout/view_calculation_methods_activity_1 arriving with this layout id reaches the
        // IllegalArgumentException below.
        if("layout/view_calculation_methods_activity_0".equals(tag)) {
          return new ViewCalculationMethodsActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_calculation_methods_activity is invalid. Received: " + tag);
      }
      case R.layout.view_cities_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_cities_activity_0".equals(tag)) {
          return new ViewCitiesActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_cities_activity is invalid. Received: " + tag);
      }
      case R.layout.view_city_add_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_city_add_item_0".equals(tag)) {
          return new ViewCityAddItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_city_add_item is invalid. Received: " + tag);
      }
      case R.layout.view_city_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_city_item_0".equals(tag)) {
          return new ViewCityItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_city_item is invalid. Received: " + tag);
      }
      case R.layout.view_location_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_location_fragment_0".equals(tag)) {
          return new ViewLocationFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_location_fragment is invalid. Received: " + tag);
      }
      case R.layout.view_main_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_main_activity_0".equals(tag)) {
          return new ViewMainActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_main_activity is invalid. Received: " + tag);
      }
      case R.layout.view_search_cities_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_search_cities_activity_0".equals(tag)) {
          return new ViewSearchCitiesActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search_cities_activity is invalid. Received: " + tag);
      }
      case R.layout.view_search_city_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_search_city_item_0".equals(tag)) {
          return new ViewSearchCityItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search_city_item is invalid. Received: " + tag);
      }
      case R.layout.view_settings_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_settings_activity_0".equals(tag)) {
          return new ViewSettingsActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_activity is invalid. Received: " + tag);
      }
      case R.layout.view_sounds_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_sounds_activity_0".equals(tag)) {
          return new ViewSoundsActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_sounds_activity is invalid. Received: " + tag);
      }
      case R.layout.view_time_choice_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_time_choice_activity_0".equals(tag)) {
          return new ViewTimeChoiceActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_time_choice_activity is invalid. Received: " + tag);
      }
      case R.layout.view_time_for_city_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_time_for_city_fragment_0".equals(tag)) {
          return new ViewTimeForCityFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_time_for_city_fragment is invalid. Received: " + tag);
      }
      // Each case declares its own tag local inside braces, which is what lets the same name be
      // reused across cases in one switch.
      case R.layout.view_time_for_day_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_time_for_day_fragment_0".equals(tag)) {
          return new ViewTimeForDayFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_time_for_day_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches none of the thirteen cases, so callers get null rather
    // than an exception for a layout not listed here.
    return null;
  }

  /**
   * Returns null whatever the arguments, so callers passing an array of root views get no binding
   * from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Reverses getDataBinder's tag check by mapping a tag string to its layout id, and returns 0 for
   * a null or unknown tag. For example, layout/view_city_item_0 yields R.layout.view_city_item,
   * while layout/view_city_item_1 yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Needed because a switch on a null String throws NullPointerException.
    if(tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/view_main_activity_0": {
        return R.layout.view_main_activity;
      }
      case "layout/view_search_cities_activity_0": {
        return R.layout.view_search_cities_activity;
      }
      case "layout/view_sounds_activity_0": {
        return R.layout.view_sounds_activity;
      }
      case "layout/view_city_add_item_0": {
        return R.layout.view_city_add_item;
      }
      case "layout/view_calculation_methods_activity_0": {
        return R.layout.view_calculation_methods_activity;
      }
      case "layout/view_cities_activity_0": {
        return R.layout.view_cities_activity;
      }
      case "layout/view_search_city_item_0": {
        return R.layout.view_search_city_item;
      }
      case "layout/view_time_for_day_fragment_0": {
        return R.layout.view_time_for_day_fragment;
      }
      case "layout/view_settings_activity_0": {
        return R.layout.view_settings_activity;
      }
      case "layout/view_location_fragment_0": {
        return R.layout.view_location_fragment;
      }
      case "layout/view_city_item_0": {
        return R.layout.view_city_item;
      }
      case "layout/view_time_choice_activity_0": {
        return R.layout.view_time_choice_activity;
      }
      case "layout/view_time_for_city_fragment_0": {
        return R.layout.view_time_for_city_fragment;
      }
    }
    return 0;
  }

  /**
   * Turns a numeric id into its name by indexing directly into sKeys: 2 gives city and 17 gives
   * viewModel. Negative ids, or ids of 20 or more, return null instead of throwing
   * ArrayIndexOutOfBoundsException.
   */
  @Override
  public String convertBrIdToString(int localId) {
    if(localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Keeping the table in a nested class means it is initialized on first access to sKeys, that is,
   * on the first in-range convertBrIdToString call, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * The array position is the id. Entries are in alphabetical order with _all at 0, so inserting
     * or reordering a name shifts every id after that point.
     */
    static String[] sKeys = {
      "_all", 
      "backgroundColor", 
      "city", 
      "dayColor", 
      "errorText", 
      "errorVisibility", 
      "itemSize", 
      "progress", 
      "progressVisibility", 
      "scrollX", 
      "selected", 
      "selectedByGeoLocation", 
      "selectedPage", 
      "showProgress", 
      "textError", 
      "time", 
      "title", 
      "viewModel", 
      "visibility", 
      "visibilityAnimation"};
  }
}
