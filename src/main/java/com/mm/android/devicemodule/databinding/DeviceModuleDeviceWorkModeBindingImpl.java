/*
 * Concrete data binding for the work-mode layout. Its public constructor has mapBindings collect
 * three views into an array, with the root LinearLayout at slot 0, the title at slot 1 and the
 * list at slot 2, and passes the two children to the base class. No variables are stored and no
 * field changes are handled, so the dirty-flag cycle only tracks whether a rebind is pending:
 * invalidateAll sets the flag, hasPendingBindings reports it and executeBindings clears it without
 * touching any view.
 */
package com.mm.android.devicemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import resources6.ResourceIds;

public class DeviceModuleDeviceWorkModeBindingImpl extends DeviceModuleDeviceWorkModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child's resource id to its slot in the array that mapBindings fills; slot 0 is
        // read by the constructor as the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.device_work_mode_title, 1);
        sViewsWithIds.put(ResourceIds.device_work_mode_list, 2);
    }
    @NonNull
    private final android.widget.LinearLayout layout;

    public DeviceModuleDeviceWorkModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array to hold slot 0 plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceModuleDeviceWorkModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange handling no observed fields; slot 2 is
        // the list and slot 1 the title, as set in sViewsWithIds.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (com.mm.android.mobilecommon.widget.title.CommonTitle) bindings[1]
            );
        this.layout = (android.widget.LinearLayout) bindings[0];
        this.layout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind, which ends in executeBindings resetting
        // it to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings runs, since those are the two places
            // the flag is written after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views are updated here; clearing the flag is what makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
