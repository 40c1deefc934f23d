/*
 * Declares the data-binding type for the layout LayoutIds.chbConfigToolLoadingDialog, exposing its
 * loadingImage and loadingTv views and a bindable LoadingDialogVM. The class is abstract, and
 * setLoadingDialogVM is left to a subclass. Every inflate and bind overload gets its instance from
 * ViewDataBinding with this layout's id. The non-deprecated overloads differ only in passing
 * DataBindingUtil.getDefaultComponent() as the binding component.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.vm.components.LoadingDialogVM;

import resources2.LayoutIds;

public abstract class ChbConfigToolLoadingDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final TextView loadingTv;

    /**
     * Nothing in this class assigns it, so getLoadingDialogVM returns null unless a subclass has
     * stored a value.
     */
    @Bindable
    protected LoadingDialogVM mLoadingDialogVM;

    protected ChbConfigToolLoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView loadingImage, TextView loadingTv) {
        // _localFieldCount goes to ViewDataBinding, which sizes its per-field observer tracking
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingImage = loadingImage;
        this.loadingTv = loadingTv;
    }

    @Nullable
    public LoadingDialogVM getLoadingDialogVM() {
        return mLoadingDialogVM;
    }

    public abstract void setLoadingDialogVM(@Nullable LoadingDialogVM loadingDialogVM);

    @NonNull
    public static ChbConfigToolLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChbConfigToolLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChbConfigToolLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Unlike the ViewBinding classes in this document, attaching to root is left to
        // ViewDataBinding.inflateInternal through attachToRoot.
        return ViewDataBinding.<ChbConfigToolLoadingDialogBinding>inflateInternal(inflater, LayoutIds.chbConfigToolLoadingDialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ChbConfigToolLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No root is given, so the inflated view has no parent layout params and stays detached.
        return ViewDataBinding.<ChbConfigToolLoadingDialogBinding>inflateInternal(inflater, LayoutIds.chbConfigToolLoadingDialog, null, false, component);
    }

    public static ChbConfigToolLoadingDialogBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChbConfigToolLoadingDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding for this layout id on the view, and the cast
        // narrows it to this type.
        return (ChbConfigToolLoadingDialogBinding)bind(component, view, LayoutIds.chbConfigToolLoadingDialog);
    }
}
