/*
 * Keeps the city search screen's views in step with a SearchCitiesActivityViewModel through a
 * dirty-bit mask. setViewModel and the model's property notifications set bits, and
 * executeBindings takes and clears them to decide which views to refresh. The cancel command,
 * query listener, adapter and layout manager are pushed in only when the model is replaced or
 * everything is invalidated. Progress visibility, error visibility and error text each follow
 * their own notification. Nothing flows back from the views to the model.
 */
package tr.com.solranor.besvakit.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ViewSearchCitiesActivityBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The card and the container have no binding expressions; they get slots 6 and 7 by id
        // only so the constructor can expose them, and their tags are left as they are.
        sViewsWithIds.put(tr.com.solranor.besvakit.R.id.viewSearchCard, 6);
        sViewsWithIds.put(tr.com.solranor.besvakit.R.id.viewSearchContainer, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView viewButtonArrowBack;
    @NonNull
    public final android.widget.ProgressBar viewProgress;
    @NonNull
    public final android.support.v7.widget.RecyclerView viewRecycler;
    @NonNull
    public final android.support.v7.widget.SearchView viewSearch;
    @NonNull
    public final android.support.v7.widget.CardView viewSearchCard;
    @NonNull
    public final android.widget.FrameLayout viewSearchContainer;
    @NonNull
    public final android.widget.TextView viewTextError;
    // variables
    @Nullable
    private tr.com.solranor.besvakit.vm.SearchCitiesActivityViewModel mViewModel;
    // runtime
    private long mDirtyFlags = -1L;

    public ViewSearchCitiesActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, is reserved for the model.
        super(bindingComponent, root, 1);
        // Eight slots: 0 to 5 are tagged views, and 6 and 7 come from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewButtonArrowBack = (android.widget.ImageView) bindings[1];
        this.viewButtonArrowBack.setTag(null);
        this.viewProgress = (android.widget.ProgressBar) bindings[4];
        this.viewProgress.setTag(null);
        this.viewRecycler = (android.support.v7.widget.RecyclerView) bindings[3];
        this.viewRecycler.setTag(null);
        this.viewSearch = (android.support.v7.widget.SearchView) bindings[2];
        this.viewSearch.setTag(null);
        this.viewSearchCard = (android.support.v7.widget.CardView) bindings[6];
        this.viewSearchContainer = (android.widget.FrameLayout) bindings[7];
        this.viewTextError = (android.widget.TextView) bindings[5];
        this.viewTextError.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so a null model still leaves progress and error views GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is flag 4. Every section mask contains it, and the recycler cache section
            // depends on it alone, so the cache size is applied only on a full invalidation.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The mask starts at -1, so a new binding reports pending work until executeBindings
            // first clears it.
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
            setViewModel((tr.com.solranor.besvakit.vm.SearchCitiesActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable tr.com.solranor.besvakit.vm.SearchCitiesActivityViewModel viewModel) {
        // The change listener in slot 0 moves to the new model; null just drops the old
        // registration.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0 is in every section mask, so a new model refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public tr.com.solranor.besvakit.vm.SearchCitiesActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((tr.com.solranor.besvakit.vm.SearchCitiesActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 8 sets 0x2 (progressVisibility), 5 sets 0x4 (errorVisibility), 14 sets 0x8
     * (textError), and 0 sets the whole-model bit; any other id returns false.
     */
    private boolean onChangeViewModel(tr.com.solranor.besvakit.vm.SearchCitiesActivityViewModel ViewModel, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // progressVisibility
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // errorVisibility
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // textError
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the clear happen under the lock, so changes made during this pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelProgressVisibility = false;
        int viewProgressVisibilityViewViewVISIBLEViewGONE = 0;
        int viewTextErrorAndroidViewViewVISIBLE = 0;
        tr.com.solranor.besvakit.vm.SearchCitiesActivityViewModel viewModel = mViewModel;
        boolean viewModelErrorVisibility = false;
        org.fs.mvvm.common.RelayCommandType viewModelCancelCommand = null;
        java.lang.String viewModelTextError = null;
        android.support.v7.widget.SearchView.OnQueryTextListener viewModelQueryTextListener = null;
        tr.com.solranor.besvakit.view.adapters.SearchCityAdapter viewModelAdapter = null;
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutManager = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Progress visibility is computed here as VISIBLE for true and GONE for false. It is
            // applied later at the second 0x13 test, after the listener section.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisibility
                        viewModelProgressVisibility = viewModel.getProgressVisibility();
                    }
                if((dirtyFlags & 0x13L) != 0) {
                    if(viewModelProgressVisibility) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.progressVisibility ? android.view.View.VISIBLE : android.view.View.GONE
                    viewProgressVisibilityViewViewVISIBLEViewGONE = ((viewModelProgressVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // These four values have no property id of their own, so they are reread only on model
            // replacement or invalidation; a null model binds nulls.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cancelCommand
                        viewModelCancelCommand = viewModel.getCancelCommand();
                        // read viewModel.queryTextListener
                        viewModelQueryTextListener = viewModel.getQueryTextListener();
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.getLayoutManager();
                    }
                    org.fs.mvvm.adapters.ViewBindingAdapter.viewBindCommand(this.viewButtonArrowBack, viewModelCancelCommand, null);
                    org.fs.mvvm.adapters.RecyclerViewBindingAdapter.recyclerViewBindItemSource(this.viewRecycler, viewModelAdapter);
                    org.fs.mvvm.adapters.RecyclerViewBindingAdapter.recyclerViewBindLayoutManager(this.viewRecycler, viewModelLayoutManager, true);
                    org.fs.mvvm.adapters.SearchViewBindingAdapter.searchViewBindQueryTextListener(this.viewSearch, viewModelQueryTextListener);
            }
            // The same boolean sets both visibility and indeterminate mode, so a shown bar is
            // indeterminate and a hidden one is not.
            if ((dirtyFlags & 0x13L) != 0) {

                    // read viewModel.progressVisibility ? android.view.View.VISIBLE : android.view.View.GONE
                    this.viewProgress.setVisibility(viewProgressVisibilityViewViewVISIBLEViewGONE);
                    // read viewModel.progressVisibility
                    this.viewProgress.setIndeterminate(viewModelProgressVisibility);
            }
            if ((dirtyFlags & 0x10L) != 0) {

                    // A fixed cache size of 10 is applied to the recycler, independent of the
                    // model.
                    org.fs.mvvm.adapters.RecyclerViewBindingAdapter.recyclerViewBindCache(this.viewRecycler, 10);
            }
            // For example, the model sends fieldId 5 with errorVisibility true: bit 0x4 is set,
            // this section runs, and the error text becomes VISIBLE. False or a null model gives
            // GONE.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisibility
                        viewModelErrorVisibility = viewModel.getErrorVisibility();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelErrorVisibility) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.errorVisibility ? android.view.View.VISIBLE : android.view.View.GONE
                    viewTextErrorAndroidViewViewVISIBLE = ((viewModelErrorVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    this.viewTextError.setVisibility(viewTextErrorAndroidViewViewVISIBLE);
            }
            // The error text goes through the platform TextView adapter; a null model passes null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textError
                        viewModelTextError = viewModel.getTextError();
                    }
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.viewTextError, viewModelTextError);
            }
        }
    }
    @NonNull
    public static ViewSearchCitiesActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and attaches to root only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSearchCitiesActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewSearchCitiesActivityBinding>inflate(inflater, tr.com.solranor.besvakit.R.layout.view_search_cities_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSearchCitiesActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSearchCitiesActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(tr.com.solranor.besvakit.R.layout.view_search_cities_activity, null, false), bindingComponent);
    }
    @NonNull
    public static ViewSearchCitiesActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSearchCitiesActivityBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without this layout's tag, including a null tag, throws RuntimeException before
        // a binding is built.
        if (!"layout/view_search_cities_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSearchCitiesActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.progressVisibility
        flag 2 (0x4L): viewModel.errorVisibility
        flag 3 (0x8L): viewModel.textError
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.progressVisibility ? VISIBLE : GONE
        flag 6 (0x40L): viewModel.progressVisibility ? VISIBLE : GONE
        flag 7 (0x80L): viewModel.errorVisibility ? VISIBLE : GONE
        flag 8 (0x100L): viewModel.errorVisibility ? VISIBLE : GONE
    flag mapping end*/
}
