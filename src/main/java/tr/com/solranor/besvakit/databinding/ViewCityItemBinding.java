/*
 * Binds one city row to a SelectedCityViewModel: the root ConstraintLayout gets a background color
 * and a select command, the title gets a selection drawable and converted city text, and the time
 * view gets converted time text. Property-change callbacks from the view model and from its
 * CityEntity only set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and refreshes only the views whose mask matches. The static
 * inflate and bind methods create the object, and until setViewModel receives a model, the views
 * are bound with default values.
 */
package tr.com.solranor.besvakit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tr.com.solranor.besvakit.R;
import tr.com.solranor.besvakit.model.CityEntity;
import tr.com.solranor.besvakit.vm.SelectedCityViewModel;

public class ViewCityItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the guideline is found by id, at slot 3; the three bound views fill slots 0 to 2
        // through their binding tags.
        sViewsWithIds.put(R.id.center, 3);
    }
    // views
    @NonNull
    public final Guideline center;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView viewTextTime;
    @NonNull
    public final TextView viewTextTitle;
    // variables
    @Nullable
    private SelectedCityViewModel mViewModel;

    public ViewCityItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observer slots: slot 0 for the current CityEntity and slot 1 for the
        // view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Four views are collected into an array whose indexes match the casts below; the bound
        // views then have their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.center = (Guideline) bindings[3];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewTextTime = (TextView) bindings[2];
        this.viewTextTime.setTag(null);
        this.viewTextTitle = (TextView) bindings[1];
        this.viewTextTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views are filled before any property has changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 replaces any earlier bits and lies in each of the masks 0xb, 0xa and 0xe, so
            // every view is rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the all-ones starting value, counts as pending.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 17 is the generated id of the viewModel variable
        if (17 == variableId) {
            setViewModel((SelectedCityViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller knows this binding has no such variable.
            return false;

        }
        return true;
    }

    public void setViewModel(@Nullable SelectedCityViewModel ViewModel) {
        // Moves observer slot 1 to the new view model and drops the old one's listener, so later
        // property events reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 lies in all three masks, so replacing the view model refreshes every view; a
            // null model binds color 0, no command, the empty inset drawable and a null city for
            // the texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public SelectedCityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the CityEntity registered during executeBindings; slot 1 is the view
                // model set in setViewModel.
                return onChangeViewModelCity((CityEntity) object, fieldId);
            case 1 :
                return onChangeViewModel((SelectedCityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCity(CityEntity ViewModelCity, int fieldId) {
        // A city change with field id 0 marks bit 0x1, which only the 0xb mask contains, so only
        // the two text views are rebound.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SelectedCityViewModel ViewModel, int fieldId) {
        // Field id 0 maps to bit 0x2 (all views), 1 to 0x4 (background only) and 2 to 0x1 (texts
        // only). For example, id 1 gives 0x4: 0x4 & 0xb and 0x4 & 0xa are both 0, so only the root
        // background is reset.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBackgroundColor = 0;
        org.fs.mvvm.common.RelayCommandType viewModelSelectCityCommand = null;
        tr.com.solranor.besvakit.vm.SelectedCityViewModel viewModel = mViewModel;
        boolean viewModelSelected = false;
        tr.com.solranor.besvakit.model.CityEntity viewModelCity = null;
        org.fs.mvvm.model.ConverterType viewModelCityConverter = null;
        org.fs.mvvm.model.ConverterType viewModelTimeConverter = null;
        Drawable viewModelSelectedDrawable = null;

        // 0xf covers bits 0x1, 0x2, 0x4 and 0x8; the inner masks decide which view model reads are
        // needed.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.cityConverter
                    viewModelCityConverter = viewModel.cityConverter;
                    // read viewModel.timeConverter
                    viewModelTimeConverter = viewModel.timeConverter;
                    // read viewModel.city
                    viewModelCity = viewModel.getCity();
                }
                // Re-registering with the city just read keeps slot 0 on the view model's current
                // city; with a null view model it passes null and releases the old city.
                updateRegistration(0, viewModelCity);
            }

            if ((dirtyFlags & 0xaL) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectCityCommand
                    viewModelSelectCityCommand = viewModel.selectCityCommand;
                    // read viewModel.selected
                    viewModelSelected = viewModel.isSelected();
                }
                if (viewModelSelected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
                // A selected row gets the location-selection background on the title, otherwise
                // the empty inset drawable, so the title background is replaced in both cases.
                viewModelSelectedDrawable = getDrawableFromResource(this.viewTextTitle,
                        viewModelSelected ? R.drawable.bg_city_selected_by_location : R.drawable.empty_inset);
            }

            if ((dirtyFlags & 0xeL) != 0 && viewModel != null) {
                // read viewModel.backgroundColor
                viewModelBackgroundColor = viewModel.getBackgroundColor();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The int color is wrapped in a drawable before it is set as the root background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(viewModelBackgroundColor));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The select command goes on the row root; with no view model a null command is
            // passed.
            org.fs.mvvm.adapters.ViewBindingAdapter.viewBindCommand(this.mboundView0, viewModelSelectCityCommand, null);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.viewTextTitle, viewModelSelectedDrawable);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Both text views receive the same CityEntity, and each applies its own converter to
            // it.
            org.fs.mvvm.adapters.TextViewBindingAdapter.textViewBindText(this.viewTextTime, viewModelCity, viewModelTimeConverter);
            org.fs.mvvm.adapters.TextViewBindingAdapter.textViewBindText(this.viewTextTitle, viewModelCity, viewModelCityConverter);
        }
    }

    @NonNull
    public static ViewCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ViewCityItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_city_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewCityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCityItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the layout tag
        // check still runs.
        return bind(inflater.inflate(R.layout.view_city_item, null, false), bindingComponent);
    }

    @NonNull
    public static ViewCityItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCityItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, so the casts in the constructor
        // only ever see this layout.
        if (!"layout/view_city_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCityItemBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
