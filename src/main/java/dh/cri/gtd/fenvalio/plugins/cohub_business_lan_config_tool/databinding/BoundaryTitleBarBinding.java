/*
 * Binds the title bar layout: a RelativeLayout root holding the ivBack image, the title centre
 * container, and the tvRight, tvSubTitle and tvTitle text views. It is used on its own through
 * inflate, or nested: BoundaryPageQuickBoundaryHomeBinding calls bind on the included view. bind
 * looks up five required children, reuses the root as titieLayout, and throws a
 * NullPointerException naming the first child it cannot find.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BoundaryTitleBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Same object as rootView; bind assigns it by casting the root between the ivBack and
     * titleCenterContainer lookups, so it can never be reported as missing.
     */
    @NonNull
    public final RelativeLayout titieLayout;

    /**
     * 标题中心容器
     */
    @NonNull
    public final LinearLayout titleCenterContainer;

    /**
     * 右边文字
     */
    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private BoundaryTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
        @NonNull RelativeLayout titieLayout, @NonNull LinearLayout titleCenterContainer,
        @NonNull TextView tvRight, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.titieLayout = titieLayout;
        this.titleCenterContainer = titleCenterContainer;
        this.tvRight = tvRight;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoundaryTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoundaryTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflated detached so bind always gets the layout's own root; when attachToParent is
        // true, addView then attaches it and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.boundaryTitleBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoundaryTitleBarBinding bind(@NonNull View rootView) {
        // Example: if tvSubTitle is absent, ivBack, titleCenterContainer and tvRight are found, id
        // holds ViewIds.tvSubTitle at the break, and tvTitle is never looked up.
        int id;
        missingId: {
            id = ViewIds.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, before any later
            // lookup.
            RelativeLayout titieLayout = (RelativeLayout) rootView;

            id = ViewIds.titleCenterContainer;
            LinearLayout titleCenterContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleCenterContainer == null) {
                break missingId;
            }

            id = ViewIds.tvRight;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = ViewIds.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = ViewIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new BoundaryTitleBarBinding((RelativeLayout) rootView, ivBack, titieLayout, titleCenterContainer,
                tvRight, tvSubTitle, tvTitle);
        }
        // Builds the message from the resource name of the id from the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
