/*
 * Maps three ids to slots 1 to 3 and takes the root from slot 0 as the parent's linearLayout
 * field. It also tracks a dirty flag for the rebind cycle. No variables are bound, so
 * executeBindings only clears the flag.
 */
package com.mm.android.devicemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mm.android.mobilecommon.widget.CommonItemContainer;
import com.mm.android.mobilecommon.widget.CommonItemView;

import resources6.ResourceIds;

public class DeviceModuleOcclusionSettingBindingImpl extends DeviceModuleOcclusionSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot order here differs from the parent's parameters: the second item takes slot 2 and
        // the first item takes slot 3.
        sViewsWithIds.put(ResourceIds.occlusion_container, 1);
        sViewsWithIds.put(ResourceIds.occlusion_second_item, 2);
        sViewsWithIds.put(ResourceIds.occlusion_first_item, 3);
    }

    private long dirtyFlags = -1L;

    public DeviceModuleOcclusionSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Size 4 holds the root in slot 0 plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeviceModuleOcclusionSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 fills linearLayout, so no separate root field is kept. Slot 3 is
        // passed before slot 2 to match the parent's order.
        super(bindingComponent, root, 0
            , (CommonItemContainer) bindings[1]
            , (CommonItemView) bindings[3]
            , (LinearLayout) bindings[0]
            , (CommonItemView) bindings[2]
        );
        // Clearing the root tag and then calling setRootTag lets DataBindingUtil find this binding
        // from the root view.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks the first pass as due, and requestRebind schedules it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Any variable id is ignored and reported as set.
            return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            dirtyFlags = 0;
        }
    }
}
