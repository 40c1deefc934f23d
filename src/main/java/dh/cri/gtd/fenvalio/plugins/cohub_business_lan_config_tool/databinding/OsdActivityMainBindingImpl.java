/*
 * Implements the main-screen binding without binding expressions: it binds an optional included
 * content layout and keeps a dirty flag, which executeBindings clears without updating any view.
 * The constructor maps two binding slots, slot 0 for the RelativeLayout root and slot 1 for the
 * include. It then tags the root and schedules a first rebind through invalidateAll.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import resources2.ClipRect;

public class OsdActivityMainBindingImpl extends OsdActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final OsdContentMainBinding mboundView0;

    public OsdActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OsdActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The included content layout is optional and bound only when present
        Object contentRoot = bindings[1];
        this.mboundView0 = contentRoot != null ? OsdContentMainBinding.bind((View) contentRoot) : null;
        // Clears the plain view tag on the root; setRootTag then records this binding on root so
        // it can be looked up from the view.
        this.osdMainRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set here, so hasPendingBindings returns true until
                // executeBindings resets the flags to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable ID returns false, which tells the caller that the variable does not
        // belong to this layout. A value that is not an OsdSharedViewModel throws
        // ClassCastException in the cast.
        if (ClipRect.osdSharedViewModel == variableId) {
            setOsdSharedViewModel((dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm.OsdSharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOsdSharedViewModel(@Nullable dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm.OsdSharedViewModel OsdSharedViewModel) {
        // Only stores the reference: it sets no dirty bit and requests no rebind, and
        // executeBindings reads nothing, so setting the model changes no view.
        this.mOsdSharedViewModel = OsdSharedViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed up is 0, so this
        // callback never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set here; the constructor's later call to invalidateAll replaces this value
     * with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
