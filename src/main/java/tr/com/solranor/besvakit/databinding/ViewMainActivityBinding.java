/*
 * Keeps the main screen's views in step with a MainActivityViewModel. The constructor takes nine
 * views out of the inflated layout. After that, setViewModel or a property notification from the
 * model sets bits in a shared dirty mask, and executeBindings later copies and clears that mask
 * and pushes only the affected model values into the views. Two inverse listeners carry the
 * pager's selected page and scroll position back into the model, so pager and model update each
 * other. The mask is only touched under the object's lock. The static inflate and bind methods
 * create instances, and bind rejects a root whose tag does not name this layout.
 */
package tr.com.solranor.besvakit.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ViewMainActivityBinding extends android.databinding.ViewDataBinding {

    /**
     * Both tables are null, so there are no included sub-layouts and no views found by id alone;
     * every view comes from the tagged slots 0 to 8.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView btnViewCities;
    @NonNull
    public final android.widget.ImageView btnViewSettings;
    /**
     * The two texts and the progress view have no public field and are reached only by the
     * bindings in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final tr.com.solranor.besvakit.widget.ProgressView mboundView8;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout viewCoordinatorLayout;
    @NonNull
    public final tr.com.solranor.besvakit.widget.DayTextureView viewDayTexture;
    @NonNull
    public final tr.com.solranor.besvakit.widget.PageIndicatorView viewIndicator;
    @NonNull
    public final tr.com.solranor.besvakit.thirdparty.HorizontalViewPager viewPager;
    // variables
    @Nullable
    private tr.com.solranor.besvakit.vm.MainActivityViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener viewPagerselectedPageAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the pager reports a new selected page and writes that page into the model, the
        // reverse of the viewBindSelectedPage call in executeBindings that pushes the model's page
        // into the pager.
        @Override
        public void onChange() {
            // read the selected page back from the pager
            int callbackArg_0 = tr.com.solranor.besvakit.common.bindings.HorizontalViewPagerBindingAdapter.viewQuerySelectedPage(viewPager);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            tr.com.solranor.besvakit.vm.MainActivityViewModel viewModel = mViewModel;


            // With no model there is nowhere to store the value, so the pager's page is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setSelectedPage(callbackArg_0);
            }
        }
    };
    /**
     * The same pattern applies to the horizontal offset: the pager's scrollX is read back and
     * written to viewModel.setScrollX when a model is set.
     */
    private android.databinding.InverseBindingListener viewPagerscrollXAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // read the scroll position back from the pager
            int callbackArg_0 = tr.com.solranor.besvakit.common.bindings.HorizontalViewPagerBindingAdapter.viewQueryScrollX(viewPager);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            tr.com.solranor.besvakit.vm.MainActivityViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setScrollX(callbackArg_0);
            }
        }
    };
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * The 1 given to super reserves one observable slot, slot 0, which setViewModel fills with the
     * model.
     */
    public ViewMainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Nine slots, indexed as the casts below use them; each captured view has its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnViewCities = (android.widget.ImageView) bindings[7];
        this.btnViewCities.setTag(null);
        this.btnViewSettings = (android.widget.ImageView) bindings[5];
        this.btnViewSettings.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (tr.com.solranor.besvakit.widget.ProgressView) bindings[8];
        this.mboundView8.setTag(null);
        this.viewCoordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.viewCoordinatorLayout.setTag(null);
        this.viewDayTexture = (tr.com.solranor.besvakit.widget.DayTextureView) bindings[1];
        this.viewDayTexture.setTag(null);
        this.viewIndicator = (tr.com.solranor.besvakit.widget.PageIndicatorView) bindings[6];
        this.viewIndicator.setTag(null);
        this.viewPager = (tr.com.solranor.besvakit.thirdparty.HorizontalViewPager) bindings[4];
        this.viewPager.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the views receive default values even before any model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is flag 8, and every section mask in executeBindings contains it, so an
            // invalidation reruns all eight sections without any property bit.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The mask starts at -1 with all bits set, so a new binding reports pending work until
            // executeBindings first clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 17 (viewModel) is accepted; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        // 17: viewModel
        if (17 == variableId) {
            // A non-null object of another type makes this cast throw ClassCastException.
            setViewModel((tr.com.solranor.besvakit.vm.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable tr.com.solranor.besvakit.vm.MainActivityViewModel viewModel) {
        // Slot 0 is moved from the old model to the new one, so onFieldChange only hears from the
        // current model; passing null just drops the old registration.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0 means the whole model changed, and every section mask in executeBindings
            // contains 0x1, so all views are refreshed from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public tr.com.solranor.besvakit.vm.MainActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so a change from any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((tr.com.solranor.besvakit.vm.MainActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to one dirty bit. For example, fieldId 7 (progress) sets 0x4, and
     * executeBindings then runs the 0x105 section, retinting both buttons and the day texture.
     * Unknown ids return false.
     */
    private boolean onChangeViewModel(tr.com.solranor.besvakit.vm.MainActivityViewModel ViewModel, int fieldId) {
        // _all
        if (fieldId == 0) {
            // fieldId 0 signals that every property may have changed, so it sets the same
            // whole-model bit as setViewModel.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // errorText
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // progress
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // selectedPage
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // scrollX
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // itemSize
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // selectedByGeoLocation
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // showProgress
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the clear happen under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (0, false, null) are what reach the views whenever the model is null.
        float viewModelProgress = 0.0F;
        tr.com.solranor.besvakit.vm.MainActivityViewModel viewModel = mViewModel;
        org.fs.mvvm.listeners.OnPageScrolled viewModelPageScrolled = null;
        int viewSelectedPage = 0;
        boolean viewModelShowProgress = false;
        int itemSize = 0;
        int viewModelScrollX = 0;
        org.fs.mvvm.model.ConverterType converterType = null;
        org.fs.mvvm.common.RelayCommandType selectSettingsCommand = null;
        tr.com.solranor.besvakit.view.adapters.TimeForCityPagerAdapter itemSource = null;
        java.lang.String viewModelTextError = null;
        boolean viewModelSelectedByGeoLocation = false;
        org.fs.mvvm.model.ConverterType converterType2 = null;
        org.fs.mvvm.common.RelayCommandType selectCitiesCommand = null;

        // 0x1ff covers all nine flags. Each inner test pairs one property bit with bit 0 (whole
        // model) and bit 8 (invalidateAll).
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Progress drives three views at once: the tint of both buttons and the day texture.
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    tr.com.solranor.besvakit.common.bindings.ImageViewBindingAdapter.viewBindDrawableTint(this.btnViewCities, viewModelProgress);
                    tr.com.solranor.besvakit.common.bindings.ImageViewBindingAdapter.viewBindDrawableTint(this.btnViewSettings, viewModelProgress);
                    tr.com.solranor.besvakit.common.bindings.DayTextureViewBindingAdapter.viewBindProgress(this.viewDayTexture, viewModelProgress);
            }
            // Commands, the page-scroll callback and the pager adapter have no property id of
            // their own, so they are reread only when the model is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 0x101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectSettingsCommand
                        selectSettingsCommand = viewModel.getSelectSettingsCommand();
                        // read viewModel.pageScrolled
                        viewModelPageScrolled = viewModel.getPageScrolled();
                        // read viewModel.selectCitiesCommand
                        selectCitiesCommand = viewModel.getSelectCitiesCommand();
                        // read viewModel.itemSource
                        itemSource = viewModel.getItemSource();
                    }
                    org.fs.mvvm.adapters.ViewBindingAdapter.viewBindCommand(this.btnViewCities, selectCitiesCommand, null);
                    org.fs.mvvm.adapters.ViewBindingAdapter.viewBindCommand(this.btnViewSettings, selectSettingsCommand, null);
                    tr.com.solranor.besvakit.common.bindings.HorizontalViewPagerBindingAdapter.viewBindItemSource(this.viewPager, itemSource);
                    // The two inverse listeners are handed to the pager here, so pager-to-model
                    // updates start only after this section has run once.
                    tr.com.solranor.besvakit.common.bindings.HorizontalViewPagerBindingAdapter.viewPagerBindPageChangeListener(this.viewPager, viewModelPageScrolled, (org.fs.mvvm.listeners.OnPageSelected)(null), (org.fs.mvvm.listeners.OnPageScrollStateChanged)(null), viewPagerselectedPageAttrChanged, viewPagerscrollXAttrChanged);
            }
            // The selected page feeds the title and time texts through the model's two converters,
            // the indicator and the pager position. For example, fieldId 12 sets 0x8 and this
            // section runs.
            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedPage
                        viewSelectedPage = viewModel.getSelectedPage();
                        // read viewModel.pageTimeConverter
                        converterType = viewModel.getPageTimeConverter();
                        // read viewModel.pageTitleConverter
                        converterType2 = viewModel.getPageTitleConverter();
                    }
                    org.fs.mvvm.adapters.TextViewBindingAdapter.textViewBindText(this.mboundView2, viewSelectedPage, converterType2);
                    org.fs.mvvm.adapters.TextViewBindingAdapter.textViewBindText(this.mboundView3, viewSelectedPage, converterType);
                    tr.com.solranor.besvakit.common.bindings.PageIndicatorViewBindingAdapter.viewBindSelectedPage(this.viewIndicator, viewSelectedPage);
                    tr.com.solranor.besvakit.common.bindings.HorizontalViewPagerBindingAdapter.viewBindSelectedPage(this.viewPager, viewSelectedPage);
            }
            // showProgress controls the visibility and animation of the progress view; a null
            // model passes false.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showProgress
                        viewModelShowProgress = viewModel.getShowProgress();
                    }
                    tr.com.solranor.besvakit.common.bindings.ProgressViewBindingAdapter.viewBindViewVisibilityAndAnimation(this.mboundView8, viewModelShowProgress);
            }
            // The error text is shown as a snackbar on the coordinator layout; a null model passes
            // a null text.
            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorText
                        viewModelTextError = viewModel.getErrorText();
                    }
                    org.fs.mvvm.adapters.ViewBindingAdapter.viewBindSnackbar(this.viewCoordinatorLayout, viewModelTextError);
            }
            // itemSize sets the indicator's item count, and it is 0 when no model is set.
            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemSize
                        itemSize = viewModel.getItemSize();
                    }
                    tr.com.solranor.besvakit.common.bindings.PageIndicatorViewBindingAdapter.viewBindItemSize(this.viewIndicator, itemSize);
            }
            // Tells the indicator whether the current entry was chosen by geolocation.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedByGeoLocation
                        viewModelSelectedByGeoLocation = viewModel.getSelectedByGeoLocation();
                    }
                    tr.com.solranor.besvakit.common.bindings.PageIndicatorViewBindingAdapter.viewBindSelectedByGeoLocation(this.viewIndicator, viewModelSelectedByGeoLocation);
            }
            // A scrollX notification from the model comes back here and is pushed into the pager,
            // including one caused by the pager's own update through the inverse listener.
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scrollX
                        viewModelScrollX = viewModel.getScrollX();
                    }
                    tr.com.solranor.besvakit.common.bindings.HorizontalViewPagerBindingAdapter.viewBindScrollX(this.viewPager, viewModelScrollX);
            }
        }
    }
    @NonNull
    public static ViewMainActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; DataBindingUtil inflates the layout and attaches it
        // to root only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMainActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewMainActivityBinding>inflate(inflater, tr.com.solranor.besvakit.R.layout.view_main_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewMainActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMainActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(tr.com.solranor.besvakit.R.layout.view_main_activity, null, false), bindingComponent);
    }
    @NonNull
    public static ViewMainActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMainActivityBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or a null tag, throws
        // RuntimeException before construction.
        if (!"layout/view_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMainActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.errorText
        flag 2 (0x4L): viewModel.progress
        flag 3 (0x8L): viewModel.selectedPage
        flag 4 (0x10L): viewModel.scrollX
        flag 5 (0x20L): viewModel.itemSize
        flag 6 (0x40L): viewModel.selectedByGeoLocation
        flag 7 (0x80L): viewModel.showProgress
        flag 8 (0x100L): null
    flag mapping end*/
}
