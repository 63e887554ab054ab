/*
 * Binds the time-choice screen layout to a TimeChoiceActivityViewModel: the frame hosts the view
 * model's fragment through its fragment manager, and the toolbar gets both a navigation command
 * and a title. Three dirty bits split the work: 0x1 for a new or wholly changed view model, 0x2
 * for a title change and 0x4 for a full refresh. A title-only change updates just the toolbar
 * title, while the other bits also rebind the fragment and the navigation. Setters and
 * notifications raise bits and request a rebind. executeBindings consumes the bits under the
 * object lock.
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

import tr.com.solranor.besvakit.vm.TimeChoiceActivityViewModel;

public class ViewTimeChoiceActivityBinding extends ViewDataBinding {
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
  private TimeChoiceActivityViewModel mViewModel;

  /**
   * Pending bits guarded by the object lock. invalidateAll in the constructor replaces the initial
   * all-ones value with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ViewTimeChoiceActivityBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 1);
    // Index 0 is the root, 1 the toolbar and 2 the frame. The casts rely on this mapping.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.viewFrameLayout = (FrameLayout) bindings[2];
    this.viewFrameLayout.setTag(null);
    this.viewToolbar = (Toolbar) bindings[1];
    this.viewToolbar.setTag(null);
    setRootTag(root);
    // Leaves every binding pending, so the first pass sets the title, fragment and navigation even
    // without a view model, passing nulls.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
      setViewModel((TimeChoiceActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable TimeChoiceActivityViewModel ViewModel) {
    // Switches the change listener to the new view model under local id 0. Without this, title
    // notifications would not reach onChangeViewModel.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Announces variable 17 to observers of this binding, then schedules the pass.
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Nullable
  public TimeChoiceActivityViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((TimeChoiceActivityViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(TimeChoiceActivityViewModel ViewModel, int fieldId) {
    // 0: whole view model changed, 16: title changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 16) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under one lock ensures a notification that arrives mid-pass raises
      // bits for a later pass rather than being cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitle = null;
    org.fs.mvvm.common.RelayCommandType viewModelNavigationCommand = null;
    tr.com.solranor.besvakit.vm.TimeChoiceActivityViewModel viewModel = mViewModel;
    android.support.v4.app.FragmentManager viewModelFragmentManager = null;
    tr.com.solranor.besvakit.view.TimeChoicesFragment viewModelFragment = null;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }

        // For example, after a title notification dirtyFlags is 0x2. The 0x7 test passes and the
        // title is read, but 0x2 & 0x5 is 0, so the fragment, manager and command are not re-read.
        if (((dirtyFlags & 0x5L) != 0) && (viewModel != null)) {
          // read viewModel.navigationCommand
          viewModelNavigationCommand = viewModel.getNavigationCommand();
          // read viewModel.fragmentManager
          viewModelFragmentManager = viewModel.getFragmentManager();
          // read viewModel.fragment
          viewModelFragment = viewModel.getFragment();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // This runs only for 0x1 or 0x4, so a title update never re-places the fragment or rewires
      // navigation.
      org.fs.mvvm.adapters.FrameLayoutBindingAdapter.frameLayoutBindFragment(this.viewFrameLayout, viewModelFragment, viewModelFragmentManager);
      org.fs.mvvm.adapters.ToolbarBindingAdapter.toolbarBindNavigationListener(this.viewToolbar, (org.fs.mvvm.listeners.OnNavigated) null, viewModelNavigationCommand, null);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Runs on any of the three bits. With a null view model the title passed is null.
      org.fs.mvvm.adapters.ToolbarBindingAdapter.toolbarBindTitle(this.viewToolbar, viewModelTitle);
    }
  }

  @NonNull
  public static ViewTimeChoiceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewTimeChoiceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ViewTimeChoiceActivityBinding)DataBindingUtil.<ViewTimeChoiceActivityBinding>inflate(inflater, tr.com.solranor.besvakit.R.layout.view_time_choice_activity, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ViewTimeChoiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewTimeChoiceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached from any parent, then passes through bind so the tag check applies.
    return bind(inflater.inflate(tr.com.solranor.besvakit.R.layout.view_time_choice_activity, null, false), bindingComponent);
  }
  @NonNull
  public static ViewTimeChoiceActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewTimeChoiceActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Throws RuntimeException, including the found tag, when the view was not inflated from this
    // layout.
    if (!"layout/view_time_choice_activity_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewTimeChoiceActivityBinding(bindingComponent, view);
  }
}
