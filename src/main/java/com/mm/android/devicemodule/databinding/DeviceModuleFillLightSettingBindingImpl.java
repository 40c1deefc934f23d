/*
 * Binds the single-item layout. It maps one id to slot 1 and casts the result into the parent's
 * item view. It keeps a dirty flag that is set at construction and cleared by executeBindings. No
 * variables or observed fields take part, so a rebind does no work on views.
 */
package com.mm.android.devicemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mm.android.mobilecommon.widget.CommonItemView;

import resources6.ResourceIds;

public class DeviceModuleFillLightSettingBindingImpl extends DeviceModuleFillLightSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so the item view takes slot 1.
        sViewsWithIds.put(ResourceIds.item_work_mode, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public DeviceModuleFillLightSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Size 2 covers the root and the single mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DeviceModuleFillLightSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CommonItemView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag before setRootTag leaves the root holding this binding, so
        // DataBindingUtil can look it up.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the binding as needing a pass. requestRebind then schedules
                // that pass.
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
            // Every variable id is accepted and ignored.
            return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the only work done. hasPendingBindings then returns false until
            // the next invalidateAll.
            dirtyFlags = 0;
        }
    }
}
