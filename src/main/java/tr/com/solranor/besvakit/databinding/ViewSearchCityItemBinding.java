/*
 * Connects one city row layout to a CityEntityViewModel, so the root ConstraintLayout carries the
 * view model's select-city command and the TextView shows its title. Setting the view model, or a
 * change notification from it, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the object lock, and it re-applies only the bindings
 * those bits cover. Every inflate and bind factory ends in the constructor, which starts with all
 * bindings pending.
 */
package tr.com.solranor.besvakit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tr.com.solranor.besvakit.vm.CityEntityViewModel;

public class ViewSearchCityItemBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final TextView titleView;

  @Nullable
  private CityEntityViewModel mViewModel;

  /**
   * Bits of work still to do: 0x1 means the view model was replaced or reported wholly changed,
   * 0x2 means its title changed, and 0x4 is the full refresh set by invalidateAll. It is read and
   * written only inside synchronized blocks.
   */
  private long mDirtyFlags = -1L;

  public ViewSearchCityItemBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 1);
    // Collects the two tagged views into an array by binding index, 0 for the root and 1 for the
    // title. Clearing their tags afterwards removes the markers that were used to find them.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    setRootTag(root);
    // Marks everything pending, so the first pass sets the title and command even before a view
    // model is given, using nulls in that case.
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
      setViewModel((CityEntityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable CityEntityViewModel ViewModel) {
    // Registers this binding as a listener on the new view model under local id 0, in place of any
    // previous one, so the view model's notifications reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Nullable
  public CityEntityViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((CityEntityViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(CityEntityViewModel ViewModel, int fieldId) {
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
    // Copies and clears the flags in one locked step, so a change arriving while the views are
    // being updated sets fresh bits and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitle = null;
    org.fs.mvvm.common.RelayCommandType viewModelSelectCityCommand = null;
    tr.com.solranor.besvakit.vm.CityEntityViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }

        // For example, a title-only change leaves 0x2: the 0x7 test passes and the title is
        // re-read, but 0x5 fails, so the command on the root keeps its earlier binding.
        if (((dirtyFlags & 0x5L) != 0) && (viewModel != null)) {
          // read viewModel.selectCityCommand
          viewModelSelectCityCommand = viewModel.selectCityCommand;
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // With a null view model, null is passed as the command.
      org.fs.mvvm.adapters.ViewBindingAdapter.viewBindCommand(this.rootLayout, viewModelSelectCityCommand, null);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
    }
  }

  @NonNull
  public static ViewSearchCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewSearchCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ViewSearchCityItemBinding)DataBindingUtil.<ViewSearchCityItemBinding>inflate(inflater, tr.com.solranor.besvakit.R.layout.view_search_city_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ViewSearchCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewSearchCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then goes through bind so the tag check still
    // applies.
    return bind(inflater.inflate(tr.com.solranor.besvakit.R.layout.view_search_city_item, null, false), bindingComponent);
  }
  @NonNull
  public static ViewSearchCityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewSearchCityItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root view must carry this layout's tag. A view from any other layout fails here, and the
    // message includes the tag it actually has.
    if (!"layout/view_search_city_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewSearchCityItemBinding(bindingComponent, view);
  }
}
