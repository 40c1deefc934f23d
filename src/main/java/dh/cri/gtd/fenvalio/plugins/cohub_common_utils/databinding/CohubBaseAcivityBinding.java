package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.viewmodel.CHBBaseActivityVM;

/**
 * Data binding of the plugin's base activity frame (layout cohub_base_acivity): the page's layout
 * goes into contentLayout; the frame binds the page's view model as vm.
 */
public abstract class CohubBaseAcivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentLayout;

    @Bindable
    protected CHBBaseActivityVM mVm;

    protected CohubBaseAcivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }

    @Nullable
    public CHBBaseActivityVM getVm() {
        return mVm;
    }

    public abstract void setVm(@Nullable CHBBaseActivityVM vm);
}
