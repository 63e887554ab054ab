/*
 * Data binding for the view_calculation_methods_activity layout, holding its root
 * ConstraintLayout, a Toolbar, a FrameLayout and one viewModel variable. Setting the variable, or
 * a whole-object change notification from the view model, sets a dirty bit and requests a rebind.
 * executeBindings then reads navigationCommand, fragmentManager and fragment from the model and
 * passes them to the frame and toolbar adapters. In mDirtyFlags, bit 0x1 marks a viewModel change
 * and 0x2 marks invalidateAll, and either bit causes the same full pass. The static inflate and
 * bind methods check the root's layout tag before constructing the binding.
 */
package tr.com.solranor.besvakit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tr.com.solranor.besvakit.vm.CalculationMethodsActivityViewModel;

public class ViewCalculationMethodsActivityBinding extends ViewDataBinding {
  /**
   * Both are null: the layout has no included layouts and no views tracked only by id.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout viewFrameLayout;

  @NonNull
  public final Toolbar viewToolbar;

  @Nullable
  private CalculationMethodsActivityViewModel mViewModel;
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
   * pass runs.
   */
  private long mDirtyFlags = -1L;

  public ViewCalculationMethodsActivityBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 1 is the number of observable objects this binding can watch, matching local field id 0,
    // which is used for the view model.
    super(bindingComponent, root, 1);
    // Maps 3 views by their binding tags: index 0 is the root, 1 the toolbar and 2 the frame.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Each binding tag is cleared once its view is mapped.
    this.rootLayout.setTag(null);
    this.viewFrameLayout = (FrameLayout) bindings[2];
    this.viewFrameLayout.setTag(null);
    this.viewToolbar = (Toolbar) bindings[1];
    this.viewToolbar.setTag(null);
    // Tags the root with this binding so that DataBindingUtil.getBinding can return it later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed, because 0x2 alone already triggers every step of
        // executeBindings, which tests the mask 0x3.
        mDirtyFlags = 0x2L;
    }
    // Called outside the lock; requestRebind schedules the pending bindings instead of running
    // them here.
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
    // Any other id returns false, so callers can tell that this layout has no such variable; an
    // object of the wrong type for id 17 throws ClassCastException.
    boolean variableSet = true;
    // 17 is the id of the viewModel variable
    if (17 == variableId) {
      setViewModel((CalculationMethodsActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable CalculationMethodsActivityViewModel ViewModel) {
    // Moves the change listener from the previous view model to this one; passing null stops
    // watching.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // ORed so that a pending 0x2 from invalidateAll is kept.
      mDirtyFlags |= 0x1L;
    }
    // Tells the listeners of this binding that its viewModel property has changed.
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Nullable
  public CalculationMethodsActivityViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the view model registered in setViewModel; returning true makes the base
    // class request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((CalculationMethodsActivityViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(CalculationMethodsActivityViewModel ViewModel, int fieldId) {
    // 0: whole view model changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // Any other fieldId, such as one from notifyPropertyChanged on a single property, is ignored,
    // so only notifyChange on the view model refreshes the toolbar and frame.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared under the lock, so a change that arrives during this pass
      // sets new bits and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    org.fs.mvvm.common.RelayCommandType viewModelNavigationCommand = null;
    // Read once, so the whole pass uses one view model even if setViewModel runs in the meantime.
    tr.com.solranor.besvakit.vm.CalculationMethodsActivityViewModel viewModel = mViewModel;
    android.support.v4.app.FragmentManager viewModelFragmentManager = null;
    tr.com.solranor.besvakit.view.CalculationMethodsFragment viewModelFragment = null;

    // 0x3 covers both bits; for example, flags of 0x2 with no view model set leave all three
    // values null.
    if ((dirtyFlags & 0x3L) != 0) {

        // Without a view model, all three values stay null and reach the adapters as null.
        if (viewModel != null) {
          // read viewModel.navigationCommand
          viewModelNavigationCommand = viewModel.getNavigationCommand();
          // read viewModel.fragmentManager
          viewModelFragmentManager = viewModel.getFragmentManager();
          // read viewModel.fragment
          viewModelFragment = viewModel.getFragment();
        }
    }
    // Same mask as above, so the adapters run exactly when the values were read.
    if ((dirtyFlags & 0x3L) != 0) {
      org.fs.mvvm.adapters.FrameLayoutBindingAdapter.frameLayoutBindFragment(this.viewFrameLayout, viewModelFragment, viewModelFragmentManager);
      // Only the command is bound: the listener and parameter are passed as null, so
      // ToolbarBindingAdapter installs a click listener when the command is non-null and clears it
      // otherwise.
      org.fs.mvvm.adapters.ToolbarBindingAdapter.toolbarBindNavigationListener(this.viewToolbar, (org.fs.mvvm.listeners.OnNavigated) null, viewModelNavigationCommand, null);
    }
  }

  @NonNull
  public static ViewCalculationMethodsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewCalculationMethodsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the inflated layout is added to root.
    return (ViewCalculationMethodsActivityBinding)DataBindingUtil.<ViewCalculationMethodsActivityBinding>inflate(inflater, tr.com.solranor.besvakit.R.layout.view_calculation_methods_activity, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ViewCalculationMethodsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewCalculationMethodsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated without a parent, so the root's XML layout params are not applied and the view is
    // not attached anywhere.
    return bind(inflater.inflate(tr.com.solranor.besvakit.R.layout.view_calculation_methods_activity, null, false), bindingComponent);
  }
  @NonNull
  public static ViewCalculationMethodsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewCalculationMethodsActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root view whose tag names this layout is accepted; a view from another layout, or one
    // of this layout's inner views, fails here with its actual tag in the message.
    if (!"layout/view_calculation_methods_activity_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewCalculationMethodsActivityBinding(bindingComponent, view);
  }
}
