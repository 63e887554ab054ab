/*
 * Declares the binding-adapter companion objects that a binding receives through its
 * DataBindingComponent argument, one getter per adapter class. An implementation supplies these,
 * and DataBinderMapperImpl passes the component unchanged into each binding constructor it builds.
 * Thirteen getters return adapters from the org.fs.mvvm library, and eight return adapters from
 * the app's common.bindings package.
 */
package android.databinding;

import org.fs.mvvm.adapters.AbsListViewBindingAdapter;
import org.fs.mvvm.adapters.BottomNavigationViewBindingAdapter;
import org.fs.mvvm.adapters.DrawerLayoutBindingAdapter;
import org.fs.mvvm.adapters.NavigationViewBindingAdapter;
import org.fs.mvvm.adapters.RecyclerViewBindingAdapter;
import org.fs.mvvm.adapters.SearchViewBindingAdapter;
import org.fs.mvvm.adapters.SlidingPaneLayoutBindingAdapter;
import org.fs.mvvm.adapters.SwipeRefreshLayoutBindingAdapter;
import org.fs.mvvm.adapters.TextInputLayoutBindingAdapter;
import org.fs.mvvm.adapters.TextViewBindingAdapter;
import org.fs.mvvm.adapters.ToolbarBindingAdapter;
import org.fs.mvvm.adapters.ViewBindingAdapter;
import org.fs.mvvm.adapters.ViewPagerBindingAdapter;

import tr.com.solranor.besvakit.common.bindings.DayTextureViewBindingAdapter;
import tr.com.solranor.besvakit.common.bindings.HorizontalViewPagerBindingAdapter;
import tr.com.solranor.besvakit.common.bindings.ImageViewBindingAdapter;
import tr.com.solranor.besvakit.common.bindings.PageIndicatorViewBindingAdapter;
import tr.com.solranor.besvakit.common.bindings.ProgressViewBindingAdapter;
import tr.com.solranor.besvakit.common.bindings.TimeConstraintLayoutBindingAdapter;
import tr.com.solranor.besvakit.common.bindings.TimeContainerLayoutBindingAdapter;
import tr.com.solranor.besvakit.common.bindings.VerticalViewPagerBindingAdapter;

/**
 * Any implementation must provide all twenty-one getters. The numeric suffixes keep the method
 * names distinct, since every return type has the simple name Companion.
 */
public interface DataBindingComponent {
  AbsListViewBindingAdapter.Companion getCompanion1();
  BottomNavigationViewBindingAdapter.Companion getCompanion2();
  DrawerLayoutBindingAdapter.Companion getCompanion3();
  NavigationViewBindingAdapter.Companion getCompanion4();
  RecyclerViewBindingAdapter.Companion getCompanion5();
  SearchViewBindingAdapter.Companion getCompanion6();
  SlidingPaneLayoutBindingAdapter.Companion getCompanion7();
  SwipeRefreshLayoutBindingAdapter.Companion getCompanion8();
  TextInputLayoutBindingAdapter.Companion getCompanion9();
  TextViewBindingAdapter.Companion getCompanion10();
  ToolbarBindingAdapter.Companion getCompanion11();
  ViewBindingAdapter.Companion getCompanion12();
  ViewPagerBindingAdapter.Companion getCompanion13();
  /**
   * From getCompanion14 onward, the companions come from the app's own adapters for its custom
   * views, such as pagers, progress views and time layouts.
   */
  DayTextureViewBindingAdapter.Companion getCompanion14();
  HorizontalViewPagerBindingAdapter.Companion getCompanion15();
  ImageViewBindingAdapter.Companion getCompanion16();
  PageIndicatorViewBindingAdapter.Companion getCompanion17();
  ProgressViewBindingAdapter.Companion getCompanion18();
  TimeConstraintLayoutBindingAdapter.Companion getCompanion19();
  TimeContainerLayoutBindingAdapter.Companion getCompanion20();
  VerticalViewPagerBindingAdapter.Companion getCompanion21();
}
