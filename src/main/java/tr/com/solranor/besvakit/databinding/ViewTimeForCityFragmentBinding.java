/*
 * Binds a vertical view pager to a TimeForCityFragmentViewModel and keeps the pager's adapter, its
 * scroll-state callback and its selected page in step with the model in both directions. Each
 * change is recorded as a bit in mDirtyFlags under this object's lock: setting the model, a
 * notification from the model, or invalidateAll. executeBindings later takes a snapshot of those
 * bits, clears them, and pushes only the affected values to the pager. When the user moves the
 * pager, an inverse listener writes the new page back through setSelectedPage. Instances come from
 * the static inflate and bind factories, which check the root view's layout tag before
 * constructing.
 */
package tr.com.solranor.besvakit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import org.fs.mvvm.listeners.OnPageScrollStateChanged;
import org.fs.mvvm.listeners.OnPageScrolled;
import org.fs.mvvm.listeners.OnPageSelected;

import tr.com.solranor.besvakit.common.bindings.VerticalViewPagerBindingAdapter;
import tr.com.solranor.besvakit.thirdparty.VerticalViewPager;
import tr.com.solranor.besvakit.view.adapters.TimeForDayPagerAdapter;
import tr.com.solranor.besvakit.vm.TimeForCityFragmentViewModel;

public class ViewTimeForCityFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no includes and no id map, only the root view at index 0 is bound, and that root is the
     * pager itself.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final VerticalViewPager verticalViewPager;

    /**
     * May be null; every read below checks it, and the pager then gets a null adapter, a null
     * callback and page 0.
     */
    private TimeForCityFragmentViewModel mViewModel;

    // Pushes the page selected in the view pager back into the view model.
    private InverseBindingListener verticalViewPagerselectedPageAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If no model is set, the page read from the pager is dropped and nothing is stored.
            int verticalViewPagerSelectedPageGet = VerticalViewPagerBindingAdapter.viewQuerySelectedPage(verticalViewPager);
            TimeForCityFragmentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setSelectedPage(verticalViewPagerSelectedPageGet);
            }
        }
    };

    /**
     * Starting with all bits set makes a binding pending even before the constructor's
     * invalidateAll narrows the bits to 0x4.
     */
    private long mDirtyFlags = -1;

    public ViewTimeForCityFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot; slot 0 is taken by the view model in setViewModel.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.verticalViewPager = (VerticalViewPager) bindings[0];
        this.verticalViewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the flag mapped as null in the table at the end, and both update masks, 0x5
            // and 0x7, include it. A full invalidation therefore rebinds the adapter, the
            // listeners and the selected page.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 17 is the only variable id accepted; any other id returns false and leaves the binding
        // unchanged.
        if (17 == variableId) {
            setViewModel((TimeForCityFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TimeForCityFragmentViewModel ViewModel) {
        // Moves observation in slot 0 from the old model to the new one, so later notifications
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 lies inside both masks, so a new model causes a full rebind on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public TimeForCityFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((tr.com.solranor.besvakit.vm.TimeForCityFragmentViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(TimeForCityFragmentViewModel ViewModel, int fieldId) {
        // Field 0 marks the whole model dirty (0x1). Field 12 marks only the selectedPage flag
        // (0x2), which is in 0x7 but not in 0x5, so only the page is rebound and the adapter and
        // listeners stay untouched. Other field ids return false and are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and cleared in one locked step, so a change that arrives
            // during binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeForDayPagerAdapter viewModelItemSource = null;
        OnPageScrollStateChanged viewModelScrollStateCallback = null;
        TimeForCityFragmentViewModel viewModel = mViewModel;
        int viewModelSelectedPage = 0;

        // Example: with dirtyFlags 0x2, 0x2 & 0x7 is nonzero, so selectedPage is read, while 0x2 &
        // 0x5 is 0, so the item source and callback are skipped.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedPage
                    viewModelSelectedPage = viewModel.getSelectedPage();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    // read viewModel.scrollStateCallback
                    viewModelScrollStateCallback = viewModel.getScrollStateCallback();
                    // read viewModel.itemSource
                    viewModelItemSource = viewModel.getItemSource();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            VerticalViewPagerBindingAdapter.viewBindItemSource(this.verticalViewPager, viewModelItemSource);
            // Only the scroll-state callback and the inverse selected-page listener are wired; the
            // scrolled and selected callbacks are passed as null.
            VerticalViewPagerBindingAdapter.viewPagerBindPageChangeListener(this.verticalViewPager, (OnPageScrolled) null, (OnPageSelected) null, viewModelScrollStateCallback, (InverseBindingListener) verticalViewPagerselectedPageAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Placed after the adapter binding, so on a full rebind the page index is applied once
            // the new adapter is already set.
            VerticalViewPagerBindingAdapter.viewBindSelectedPage(this.verticalViewPager, viewModelSelectedPage);
        }
    }

    @NonNull
    public static ViewTimeForCityFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTimeForCityFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewTimeForCityFragmentBinding)DataBindingUtil.inflate(inflater, tr.com.solranor.besvakit.R.layout.view_time_for_city_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewTimeForCityFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTimeForCityFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the layout-tag
        // check still applies.
        return bind(inflater.inflate(tr.com.solranor.besvakit.R.layout.view_time_for_city_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static ViewTimeForCityFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTimeForCityFragmentBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and is rejected with a
        // RuntimeException.
        if (!"layout/view_time_for_city_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTimeForCityFragmentBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.selectedPage
        flag 2 (0x4L): null
    flag mapping end*/
}
