/*
 * Binds the sounds screen layout to a SoundsActivityViewModel: the frame shows the view model's
 * fragment through its fragment manager, and the toolbar's navigation runs its navigation command.
 * Bit 0x1 in mDirtyFlags marks a new or wholly changed view model, and bit 0x2 marks a full
 * refresh. Either bit makes executeBindings re-read all three values and re-apply both adapters.
 * Setters and change notifications only raise bits and request a rebind, and the views are touched
 * only inside executeBindings.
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

import tr.com.solranor.besvakit.vm.SoundsActivityViewModel;

public class ViewSoundsActivityBinding extends ViewDataBinding {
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
  private SoundsActivityViewModel mViewModel;

  /**
   * Holds the pending bits under the object lock. The initial all-ones value is replaced with 0x2
   * by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  public ViewSoundsActivityBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 1);
    // Three views are mapped by binding index, root at 0, toolbar at 1 and frame at 2. Their tags
    // are cleared once the references are stored.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.viewFrameLayout = (FrameLayout) bindings[2];
    this.viewFrameLayout.setTag(null);
    this.viewToolbar = (Toolbar) bindings[1];
    this.viewToolbar.setTag(null);
    setRootTag(root);
    // Queues a full binding pass so the views are set up before a view model arrives, using nulls
    // in that case.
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
      setViewModel((SoundsActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SoundsActivityViewModel ViewModel) {
    // Registering under local id 0 routes this view model's property-change callbacks to
    // onFieldChange. Passing null only removes the old registration.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding hear that variable 17 changed before the pass is requested.
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Nullable
  public SoundsActivityViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((SoundsActivityViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(SoundsActivityViewModel ViewModel, int fieldId) {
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
      // The copy and reset happen under one lock, so bits set by a concurrent notification are not
      // cleared without being applied.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    org.fs.mvvm.common.RelayCommandType viewModelNavigationCommand = null;
    tr.com.solranor.besvakit.vm.SoundsActivityViewModel viewModel = mViewModel;
    android.support.v4.app.FragmentManager viewModelFragmentManager = null;
    tr.com.solranor.besvakit.view.SoundsFragment viewModelFragment = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // If the view model is null, all three locals stay null and the adapters receive nulls.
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
      // The frame and toolbar are rebound together because both depend on the same bits. The
      // toolbar receives the command, and its OnNavigated argument is null.
      org.fs.mvvm.adapters.FrameLayoutBindingAdapter.frameLayoutBindFragment(this.viewFrameLayout, viewModelFragment, viewModelFragmentManager);
      org.fs.mvvm.adapters.ToolbarBindingAdapter.toolbarBindNavigationListener(this.viewToolbar, (org.fs.mvvm.listeners.OnNavigated) null, viewModelNavigationCommand, null);
    }
  }

  @NonNull
  public static ViewSoundsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewSoundsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ViewSoundsActivityBinding)DataBindingUtil.<ViewSoundsActivityBinding>inflate(inflater, tr.com.solranor.besvakit.R.layout.view_sounds_activity, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ViewSoundsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewSoundsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, then binds through the tag check below.
    return bind(inflater.inflate(tr.com.solranor.besvakit.R.layout.view_sounds_activity, null, false), bindingComponent);
  }
  @NonNull
  public static ViewSoundsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewSoundsActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view not inflated from this layout has a different tag and causes a RuntimeException that
    // shows that tag.
    if (!"layout/view_sounds_activity_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewSoundsActivityBinding(bindingComponent, view);
  }
}
