/*
 * Binds the cities screen layout to a CitiesActivityViewModel. The add button gets the view
 * model's show-city-search command, and the recycler view gets its adapter, layout manager and
 * item-touch helper. Setting the view model, or a whole-object change it reports, sets a dirty bit
 * and requests a rebind. executeBindings later takes and clears the bits under the lock and pushes
 * the values to the views. bind checks the root's layout tag before constructing, and construction
 * starts with everything invalid.
 */
package tr.com.solranor.besvakit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import tr.com.solranor.besvakit.vm.CitiesActivityViewModel;

public class ViewCitiesActivityBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final Button btnAddCity;

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  public final RecyclerView viewRecycler;

  @Nullable
  private CitiesActivityViewModel mViewModel;
  /**
   * Bit 0x1 means the view model changed and 0x2 means a full invalidation. The constructor's
   * invalidateAll replaces the initial -1L with 0x2 before any binding pass runs.
   */
  private long mDirtyFlags = -1L;

  public ViewCitiesActivityBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 1 is the number of observable fields this binding watches, matching the single slot 0
    // that setViewModel registers.
    super(bindingComponent, root, 1);
    // Collects the 3 views of the layout: index 0 is the root ConstraintLayout, 1 the RecyclerView
    // and 2 the Button.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.btnAddCity = (Button) bindings[2];
    this.btnAddCity.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.viewRecycler = (RecyclerView) bindings[1];
    this.viewRecycler.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops a pending 0x1. No change is lost, because 0x2 alone
        // already passes the 0x3 test in executeBindings and also reapplies the cache setting.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 17: viewModel
    if (17 == variableId) {
      setViewModel((CitiesActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable CitiesActivityViewModel ViewModel) {
    // Registering the view model as observable field 0 routes its change notifications to
    // onFieldChange with localFieldId 0.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Nullable
  public CitiesActivityViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((CitiesActivityViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-object notification (field id 0) marks the view model dirty. A change to a single
   * property returns false and causes no rebind here.
   */
  private boolean onChangeViewModel(CitiesActivityViewModel ViewModel, int fieldId) {
    // _all
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are swapped out under the lock, so a change arriving during the pass sets fresh
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    tr.com.solranor.besvakit.vm.CitiesActivityViewModel viewModel = mViewModel;
    org.fs.mvvm.common.RelayCommandType viewModelShowCitySearchCommand = null;
    tr.com.solranor.besvakit.view.adapters.CitiesAdapter viewModelAdapter = null;
    android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutManager = null;
    android.support.v7.widget.helper.ItemTouchHelper viewModelItemTouchHelper = null;

    // 0x3 covers both a new view model and a full invalidation. With a null view model, all four
    // locals stay null and are passed on as null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
          // read viewModel.showCitySearchCommand
          viewModelShowCitySearchCommand = viewModel.getShowCitySearchCommand();
          // read viewModel.adapter
          viewModelAdapter = viewModel.getAdapter();
          // read viewModel.layoutManager
          viewModelLayoutManager = viewModel.getLayoutManager();
          // read viewModel.itemTouchHelper
          viewModelItemTouchHelper = viewModel.getItemTouchHelper();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      org.fs.mvvm.adapters.ViewBindingAdapter.viewBindCommand(this.btnAddCity, viewModelShowCitySearchCommand, null);
      org.fs.mvvm.adapters.RecyclerViewBindingAdapter.recyclerViewBindItemSource(this.viewRecycler, viewModelAdapter);
      org.fs.mvvm.adapters.RecyclerViewBindingAdapter.recyclerViewBindLayoutManager(this.viewRecycler, viewModelLayoutManager, true);
      // The touch helper is attached only when the view model supplies one; a null helper leaves
      // any earlier attachment as it was.
      if (viewModelItemTouchHelper != null) {
        viewModelItemTouchHelper.attachToRecyclerView(this.viewRecycler);
      }
    }
    // Only invalidateAll sets 0x2. The cache setting is therefore applied on the first pass and
    // after each full invalidation, not when only the view model changes.
    if ((dirtyFlags & 0x2L) != 0) {
      org.fs.mvvm.adapters.RecyclerViewBindingAdapter.recyclerViewBindCache(this.viewRecycler, 10);
    }
  }

  @NonNull
  public static ViewCitiesActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewCitiesActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ViewCitiesActivityBinding)DataBindingUtil.<ViewCitiesActivityBinding>inflate(inflater, tr.com.solranor.besvakit.R.layout.view_cities_activity, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ViewCitiesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewCitiesActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(tr.com.solranor.besvakit.R.layout.view_cities_activity, null, false), bindingComponent);
  }
  @NonNull
  public static ViewCitiesActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewCitiesActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry this layout's tag. Any other view, including the root of a different
    // layout, fails here with a RuntimeException that shows the tag it found.
    if (!"layout/view_cities_activity_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewCitiesActivityBinding(bindingComponent, view);
  }
}
