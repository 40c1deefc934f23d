/*
 * Binds a loading dialog layout to a LoadingDialogVM: the view model's message LiveData sets the
 * text of loadingTv, and its visibility LiveData sets that view's visibility. Setting the view
 * model, invalidating, or a change in either LiveData only ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the object lock and writes
 * only the views whose inputs the bits cover. Each LiveData is registered under a local field id,
 * 0 for the message and 1 for visibility, and that is how later changes come back through
 * onFieldChange.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources2.ClipRect;
import resources2.ViewIds;

public class ChbConfigToolLoadingDialogBindingImpl extends ChbConfigToolLoadingDialogBinding  {

    /**
     * No included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the loadingIv id at slot 2 of the three-slot array that the private constructor
        // reads; slot 0 is cast to the root FrameLayout and slot 1 to loadingTv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.loadingIv, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ChbConfigToolLoadingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the array size, one slot per view that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChbConfigToolLoadingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local field ids, matching the two LiveData registrations, ids 0
        // and 1, made in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears tags on the bound views before the root tag is set to this binding.
        this.loadingTv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the first pass fills both the text and the visibility, even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: flag 3 alone is enough because 0x8 is inside both masks used
                // by executeBindings. For example, 0x8 & 0xd = 0x8 and 0x8 & 0xe = 0x8, so both
                // the text and the visibility are recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so a change that is recorded but not yet applied reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the loadingDialogVM id is handled; any other id returns false and changes nothing.
        if (ClipRect.loadingDialogVM == variableId) {
            setLoadingDialogVM((dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.vm.components.LoadingDialogVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingDialogVM(@Nullable dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.vm.components.LoadingDialogVM LoadingDialogVM) {
        this.mLoadingDialogVM = LoadingDialogVM;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model, including null, refreshes
            // both the text and the visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ClipRect.loadingDialogVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the message LiveData and id 1 the visibility LiveData, matching the
                // registrations in executeBindings; any other id reports no change.
                return onChangeLoadingDialogVMLoadingText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoadingDialogVMLoadingTextVisible((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingDialogVMLoadingText(androidx.lifecycle.MutableLiveData<java.lang.String> LoadingDialogVMLoadingText, int fieldId) {
        // Only a change of the whole value, ClipRect._all, marks the message dirty; returning true
        // lets the base class request a rebind.
        if (fieldId == ClipRect._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingDialogVMLoadingTextVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> LoadingDialogVMLoadingTextVisible, int fieldId) {
        // Same rule as for the message, but with bit 0x2, so only the visibility branch reruns.
        if (fieldId == ClipRect._all) {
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
        // Reading and clearing under the lock means a change that lands during this pass sets a
        // fresh bit and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> loadingDialogVmLoadingText = null;
        java.lang.Integer loadingDialogVmLoadingTextVisibleGetValue = null;
        int loadingDialogVmLoadingTextVisibleUnboxed = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> loadingDialogVmLoadingTextVisible = null;
        dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.vm.components.LoadingDialogVM loadingDialogVM = mLoadingDialogVM;
        java.lang.String loadingDialogVmLoadingTextGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers flags 0, 2 and 3: the message changed, the view model was replaced, or
            // everything was invalidated. A visibility change alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (loadingDialogVM != null) {
                        loadingDialogVmLoadingText = loadingDialogVM.getMessage();
                    }
                    // Registration runs even when the LiveData is null, so the observer held at id
                    // 0 follows the current view model and drops the one from a replaced model.
                    updateLiveDataRegistration(0, loadingDialogVmLoadingText);


                    if (loadingDialogVmLoadingText != null) {
                        loadingDialogVmLoadingTextGetValue = loadingDialogVmLoadingText.getValue();
                    }
            }
            // 0xe covers flags 1, 2 and 3, so a message change alone (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (loadingDialogVM != null) {
                        loadingDialogVmLoadingTextVisible = loadingDialogVM.getVisibility();
                    }
                    updateLiveDataRegistration(1, loadingDialogVmLoadingTextVisible);


                    if (loadingDialogVmLoadingTextVisible != null) {
                        loadingDialogVmLoadingTextVisibleGetValue = loadingDialogVmLoadingTextVisible.getValue();
                    }


                    // a missing value unboxes to 0
                    loadingDialogVmLoadingTextVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(loadingDialogVmLoadingTextVisibleGetValue);
            }
        }
        // Views are written only after both values are read, using the same masks, so a view is
        // touched only when its inputs could have changed.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadingTv, loadingDialogVmLoadingTextGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The integer is used as a View visibility constant as is; with no view model or no
            // value it is 0, which is View.VISIBLE.
            this.loadingTv.setVisibility(loadingDialogVmLoadingTextVisibleUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LoadingDialogVM.loadingText
        flag 1 (0x2L): LoadingDialogVM.loadingTextVisible
        flag 2 (0x4L): LoadingDialogVM
        flag 3 (0x8L): null
    flag mapping end*/
}
