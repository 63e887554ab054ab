/*
 * Binds the location prompt screen to a LocationFragmentViewModel: two buttons get the
 * manual-search and use-my-location commands, and the root layout's visibility follows the view
 * model. Property changes only set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock and updates either the commands and the visibility or
 * only the visibility. The image and title are looked up but never bound, and a null view model
 * binds null commands and a false visibility.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.fs.mvvm.adapters.ViewBindingAdapter;

import tr.com.solranor.besvakit.R;
import tr.com.solranor.besvakit.vm.LocationFragmentViewModel;

public class ViewLocationFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The image and title are reached by id at slots 3 and 4, after the three bound views at
        // slots 0 to 2.
        sViewsWithIds.put(R.id.viewImage, 3);
        sViewsWithIds.put(R.id.viewTextTitle, 4);
    }
    // views
    @NonNull
    public final Button btnPickManually;
    @NonNull
    public final Button btnRequestLocation;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView viewImage;
    @NonNull
    public final TextView viewTextTitle;
    // variables
    @Nullable
    private LocationFragmentViewModel mViewModel;

    public ViewLocationFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observer slot, used for the view model, the only observed object here.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnPickManually = (Button) bindings[2];
        this.btnPickManually.setTag(null);
        this.btnRequestLocation = (Button) bindings[1];
        this.btnRequestLocation.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewImage = (ImageView) bindings[3];
        // Unlike the bound views, these two keep their tags.
        this.viewTextTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies in both masks 0x5 and 0x7, so the next pass rebinds the commands and
            // the visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit set, including the all-ones starting value, means a pass is still due.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 17 is the generated id of the viewModel variable
        if (17 == variableId) {
            setViewModel((LocationFragmentViewModel) variable);
        }
        else {
            // Ids other than 17 are refused with false.
            return false;

        }
        return true;
    }

    public void setViewModel(@Nullable LocationFragmentViewModel ViewModel) {
        // Points observer slot 0 at the new view model and drops the previous one's listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 lies in both masks, so a new model rebinds both commands and the visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public LocationFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LocationFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LocationFragmentViewModel ViewModel, int fieldId) {
        // Field id 0 gives bit 0x1 (commands and visibility); id 18 gives 0x2, which only 0x7
        // contains, so a change with id 18 leaves the buttons alone and only reapplies visibility;
        // any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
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
            // Flags are taken and zeroed in one locked step, so changes arriving mid-pass mark
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelVisibility = false;
        org.fs.mvvm.common.RelayCommandType viewModelAllowUserSearchCitiesCommand = null;
        tr.com.solranor.besvakit.vm.LocationFragmentViewModel viewModel = mViewModel;
        org.fs.mvvm.common.RelayCommandType viewModelAllowUseMyLocationCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Commands are read only for bits 0x1 or 0x4, never for a visibility-only change.
            if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                // read viewModel.allowUserSearchCitiesCommand
                viewModelAllowUserSearchCitiesCommand = viewModel.getAllowUserSearchCitiesCommand();
                // read viewModel.allowUseMyLocationCommand
                viewModelAllowUseMyLocationCommand = viewModel.getAllowUseMyLocationCommand();
            }

                // Visibility is read on every pass with any bit set, since 0x7 holds all three
                // bits.
                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With no view model both buttons receive null commands.
            ViewBindingAdapter.viewBindCommand(this.btnPickManually, viewModelAllowUserSearchCitiesCommand, null);
            ViewBindingAdapter.viewBindCommand(this.btnRequestLocation, viewModelAllowUseMyLocationCommand, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The flag is applied to the root layout, so it governs the whole screen; it is false
            // when no view model is set.
            ViewBindingAdapter.viewBindVisibility(this.mboundView0, viewModelVisibility);
        }
    }

    @NonNull
    public static ViewLocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewLocationFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.view_location_fragment, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent and then calls bind, so the tag check runs here too.
        return bind(inflater.inflate(R.layout.view_location_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static ViewLocationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLocationFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong tag, or a missing one, throws before the constructor runs, so the constructor
        // only ever sees this layout's view.
        if (!"layout/view_location_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewLocationFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
