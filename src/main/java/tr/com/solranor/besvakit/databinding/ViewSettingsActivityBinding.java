/*
 * Binds the settings screen layout to a SettingsActivityViewModel: the FrameLayout hosts the
 * fragment the view model supplies, through the fragment manager it supplies, and the toolbar's
 * navigation is tied to its navigation command. There are two dirty bits, 0x1 for a new or wholly
 * changed view model and 0x2 for a full refresh, and either one re-applies both bindings.
 * setViewModel and onChangeViewModel raise bits and request a rebind. executeBindings consumes the
 * bits under the object lock.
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

import tr.com.solranor.besvakit.vm.SettingsActivityViewModel;

public class ViewSettingsActivityBinding extends ViewDataBinding {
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
  private SettingsActivityViewModel mViewModel;

  /**
   * Pending-binding bits. They start as all ones, but the constructor's invalidateAll narrows them
   * to 0x2 before any pass runs.
   */
  private long mDirtyFlags = -1L;

  public ViewSettingsActivityBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 1);
    // Three views are mapped: index 0 is the root, 1 the toolbar and 2 the frame. The casts below
    // depend on that order.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.viewFrameLayout = (FrameLayout) bindings[2];
    this.viewFrameLayout.setTag(null);
    this.viewToolbar = (Toolbar) bindings[1];
    this.viewToolbar.setTag(null);
    setRootTag(root);
    // Leaves a full refresh pending, so the first pass binds the frame and toolbar even with no
    // view model, passing nulls.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 17 is the id of the viewModel variable
    if (17 == variableId) {
      setViewModel((SettingsActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SettingsActivityViewModel ViewModel) {
    // Moves the change listener onto the new view model under local id 0, which is the only id
    // onFieldChange handles.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that variable 17 changed, then schedules the binding pass.
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Nullable
  public SettingsActivityViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((SettingsActivityViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(SettingsActivityViewModel ViewModel, int fieldId) {
    // 0: whole view model changed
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
      // Taking and zeroing the flags together means a notification that lands during the pass is
      // kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    org.fs.mvvm.common.RelayCommandType viewModelNavigationCommand = null;
    tr.com.solranor.besvakit.vm.SettingsActivityViewModel viewModel = mViewModel;
    android.support.v4.app.FragmentManager viewModelFragmentManager = null;
    tr.com.solranor.besvakit.view.SettingsFragment viewModelFragment = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // The three values are read together. With a null view model they stay null, and those
        // nulls go to both adapters.
        if (viewModel != null) {
          // read viewModel.navigationCommand
          viewModelNavigationCommand = viewModel.getNavigationCommand();
          // read viewModel.fragmentManager
          viewModelFragmentManager = viewModel.getFragmentManager();
          // read viewModel.fragment
          viewModelFragment = viewModel.getFragment();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The fragment and its manager are passed as a pair to place the fragment into the frame.
      // The toolbar call gets no OnNavigated listener, only the command.
      org.fs.mvvm.adapters.FrameLayoutBindingAdapter.frameLayoutBindFragment(this.viewFrameLayout, viewModelFragment, viewModelFragmentManager);
      org.fs.mvvm.adapters.ToolbarBindingAdapter.toolbarBindNavigationListener(this.viewToolbar, (org.fs.mvvm.listeners.OnNavigated) null, viewModelNavigationCommand, null);
    }
  }

  @NonNull
  public static ViewSettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewSettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ViewSettingsActivityBinding)DataBindingUtil.<ViewSettingsActivityBinding>inflate(inflater, tr.com.solranor.besvakit.R.layout.view_settings_activity, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ViewSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewSettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached from any parent, then routes through bind so the layout tag is still
    // checked.
    return bind(inflater.inflate(tr.com.solranor.besvakit.R.layout.view_settings_activity, null, false), bindingComponent);
  }
  @NonNull
  public static ViewSettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewSettingsActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects a view whose tag is not this layout's, with a RuntimeException naming the tag that
    // was found.
    if (!"layout/view_settings_activity_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewSettingsActivityBinding(bindingComponent, view);
  }
}
