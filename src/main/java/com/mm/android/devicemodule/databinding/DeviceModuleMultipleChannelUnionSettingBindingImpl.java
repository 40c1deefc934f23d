/*
 * Maps three ids to array slots and casts the mapped views into the parent's tab layout, title and
 * pager fields. It also tracks a dirty flag for ViewDataBinding's rebind cycle. With no variables
 * bound, a pass only clears the flag.
 */
package com.mm.android.devicemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mm.android.mobilecommon.widget.title.CommonTitle;

import resources6.ResourceIds;

public class DeviceModuleMultipleChannelUnionSettingBindingImpl extends DeviceModuleMultipleChannelUnionSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 go to title, tab and vp in that order. Slot 0 stays reserved for the root.
        sViewsWithIds.put(ResourceIds.title, 1);
        sViewsWithIds.put(ResourceIds.tab, 2);
        sViewsWithIds.put(ResourceIds.vp, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public DeviceModuleMultipleChannelUnionSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Array size 4 is the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeviceModuleMultipleChannelUnionSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (tab) fills the first parameter and slot 1 (title) the second. This follows the
        // parent's parameter order, not index order.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[2]
            , (CommonTitle) bindings[1]
            , (ViewPager2) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root tag and then calling setRootTag stores this binding on the root for
        // DataBindingUtil lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks a pass as due, and requestRebind then schedules it.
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
            // Any variable is ignored and reported as set.
            return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pass, which makes hasPendingBindings false again.
            dirtyFlags = 0;
        }
    }
}
