/*
 * Binds a day layout whose root is a TimeContainerLayout to a TimeForDayFragmentViewModel, pushing
 * the model's day color and TimeForDay into that container. Two observable slots are used: slot 1
 * watches the view model, and slot 0 watches whichever TimeForDay the model currently returns,
 * re-registered each time the time is rebound. Notifications set bits in mDirtyFlags under a lock.
 * executeBindings takes a snapshot of those bits, clears them, and calls only the adapters whose
 * masks match. The six prayer child views are found by id and exposed as fields, but no data is
 * bound to them.
 */
package tr.com.solranor.besvakit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import tr.com.solranor.besvakit.R;
import tr.com.solranor.besvakit.common.bindings.TimeContainerLayoutBindingAdapter;
import tr.com.solranor.besvakit.model.TimeForDay;
import tr.com.solranor.besvakit.vm.TimeForDayFragmentViewModel;
import tr.com.solranor.besvakit.widget.TimeContainerLayout;

public class ViewTimeForDayFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its index in the bindings array, 1 through 6; index 0 is the root
     * container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewFajrLayout, 1);
        sViewsWithIds.put(R.id.viewSunriseLayout, 2);
        sViewsWithIds.put(R.id.viewDhuhrLayout, 3);
        sViewsWithIds.put(R.id.viewAsrLayout, 4);
        sViewsWithIds.put(R.id.viewMagribLayout, 5);
        sViewsWithIds.put(R.id.viewIshaLayout, 6);
    }

    @NonNull
    public final TimeContainerLayout viewTimeContainer;
    @Nullable
    public final View viewFajrLayout;
    @Nullable
    public final View viewSunriseLayout;
    @Nullable
    public final View viewDhuhrLayout;
    @Nullable
    public final View viewAsrLayout;
    @Nullable
    public final View viewMagribLayout;
    @Nullable
    public final View viewIshaLayout;

    private TimeForDayFragmentViewModel mViewModel;

    /**
     * All bits set at start, so a binding is pending until the first pass; invalidateAll then
     * narrows the bits to 0x8.
     */
    private long mDirtyFlags = -1;

    public ViewTimeForDayFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the TimeForDay and 1 for the view model.
        super(bindingComponent, root, 2);
        // Seven entries to map: the root plus the six ids from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.viewAsrLayout = (View) bindings[4];
        this.viewDhuhrLayout = (View) bindings[3];
        this.viewFajrLayout = (View) bindings[1];
        this.viewIshaLayout = (View) bindings[6];
        this.viewMagribLayout = (View) bindings[5];
        this.viewSunriseLayout = (View) bindings[2];
        this.viewTimeContainer = (TimeContainerLayout) bindings[0];
        this.viewTimeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the null flag, and it lies in both masks, 0xe for color and 0xb for time, so
            // a full invalidation rebinds both.
            mDirtyFlags = 0x8L;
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
        if (17 == variableId) {
            setViewModel((TimeForDayFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TimeForDayFragmentViewModel ViewModel) {
        // Slot 1 observes the model, so its notifications reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 lies in both masks, so a new model causes a rebind of both color and time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public TimeForDayFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the current TimeForDay; a whole-object notification on it (field 0)
                // sets 0x1 so the time is pushed again.
                return onChangeViewModelTime((tr.com.solranor.besvakit.model.TimeForDay) object, fieldId);
            case 1:
                return onChangeViewModel((tr.com.solranor.besvakit.vm.TimeForDayFragmentViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTime(TimeForDay ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TimeForDayFragmentViewModel ViewModel, int fieldId) {
        // On the model, field 0 marks everything dirty, field 15 sets the time flag 0x1, and field
        // 3 sets the dayColor flag 0x4. Any other field returns false and is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing happen together under the lock, so bits set during binding wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDayColor = 0;
        TimeForDay viewModelTime = null;
        TimeForDayFragmentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xe covers the model, dayColor and invalidate flags, while 0xb covers time,
                // model and invalidate. Example: with dirtyFlags 0x4, 0x4 & 0xe is nonzero, so the
                // color is read, while 0x4 & 0xb is 0, so the time is skipped.
                if ((dirtyFlags & 0xeL) != 0 && viewModel != null) {
                    // read viewModel.dayColor
                    viewModelDayColor = viewModel.getDayColor();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
                    // Re-points slot 0 at whichever time object is now current, with null when
                    // there is no model, so a replaced TimeForDay stops sending updates here.
                    updateRegistration(0, viewModelTime);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Receives 0 when the model is null.
            TimeContainerLayoutBindingAdapter.viewBindDayColor(this.viewTimeContainer, viewModelDayColor);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Receives null when the model is null.
            TimeContainerLayoutBindingAdapter.viewBindDayTime(this.viewTimeContainer, viewModelTime);
        }
    }

    @NonNull
    public static ViewTimeForDayFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTimeForDayFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewTimeForDayFragmentBinding)DataBindingUtil.inflate(inflater, tr.com.solranor.besvakit.R.layout.view_time_for_day_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewTimeForDayFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTimeForDayFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then passes through bind, so the tag check below
        // is applied.
        return bind(inflater.inflate(tr.com.solranor.besvakit.R.layout.view_time_for_day_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static ViewTimeForDayFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTimeForDayFragmentBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects with a RuntimeException any view whose tag does not match this layout.
        if (!"layout/view_time_for_day_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTimeForDayFragmentBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.time
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.dayColor
        flag 3 (0x8L): null
    flag mapping end*/
}
