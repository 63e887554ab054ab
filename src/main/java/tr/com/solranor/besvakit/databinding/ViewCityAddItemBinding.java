/*
 * Binding for the add-city list item, whose only mapped view is a FrameLayout root with nothing
 * bound to it. It accepts a SelectedCityViewModel but only stores it. setViewModel registers no
 * observer, sets no dirty bit and requests no rebind, and executeBindings only clears the flags.
 * The inflate and bind methods follow the cities-screen binding, with this layout's own tag check.
 */
package tr.com.solranor.besvakit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tr.com.solranor.besvakit.vm.SelectedCityViewModel;

public class ViewCityAddItemBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout mboundView0;

  @Nullable
  private SelectedCityViewModel mViewModel;
  private long mDirtyFlags = -1L;

  public ViewCityAddItemBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Zero observable fields are watched, which is why onFieldChange has no cases and always
    // returns false.
    super(bindingComponent, root, 0);
    // Only the root view is mapped, at index 0.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit ever set. It keeps hasPendingBindings true until the next
        // executeBindings clears it.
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
      setViewModel((SelectedCityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SelectedCityViewModel ViewModel) {
    // getViewModel returns this value at once, but the layout's views do not reflect it.
    this.mViewModel = ViewModel;
  }
  @Nullable
  public SelectedCityViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags under the lock is the whole pass; afterwards hasPendingBindings reports
    // false.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }

  @NonNull
  public static ViewCityAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewCityAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ViewCityAddItemBinding)DataBindingUtil.<ViewCityAddItemBinding>inflate(inflater, tr.com.solranor.besvakit.R.layout.view_city_add_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ViewCityAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewCityAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(tr.com.solranor.besvakit.R.layout.view_city_add_item, null, false), bindingComponent);
  }
  @NonNull
  public static ViewCityAddItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewCityAddItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any root not tagged for this layout with a RuntimeException.
    if (!"layout/view_city_add_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewCityAddItemBinding(bindingComponent, view);
  }
}
