/*
 * Binds the channel-select dialog layout: a card, header, footer, button row, two icons, a channel
 * RecyclerView, an empty-state container and a title. bind resolves the children one by one and
 * builds the binding only when all are present; otherwise it throws a NullPointerException naming
 * the first missing ID. The root view serves two roles: it is both the value getRoot returns and
 * the public bodyLayout field. inflate and inflateInto create the view from the layout resource
 * and then defer to bind.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources6.ResourceIds;
import resources.ResourceLayouts;

public final class FragmentShareChannelSelectDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CardView dialogCard;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Not a separate child: bind stores the root view here, so bodyLayout and getRoot() refer to
     * the same object.
     */
    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout buttonRow;

    /**
     * Found by the item_list ID, the same ID the two permission list bindings use for their
     * RecyclerView; the lookup only searches this dialog's own tree.
     */
    @NonNull
    public final RecyclerView channelList;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final AppCompatTextView titleText;

    private FragmentShareChannelSelectDialogBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CardView dialogCard,
            @NonNull LinearLayout headerLayout,
            @NonNull ConstraintLayout bodyLayout,
            @NonNull AppCompatImageView closeIcon,
            @NonNull AppCompatImageView actionIcon,
            @NonNull LinearLayout footerLayout,
            @NonNull LinearLayout buttonRow,
            @NonNull RecyclerView channelList,
            @NonNull ConstraintLayout emptyLayout,
            @NonNull AppCompatTextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.dialogCard = dialogCard;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.closeIcon = closeIcon;
        this.actionIcon = actionIcon;
        this.footerLayout = footerLayout;
        this.buttonRow = buttonRow;
        this.channelList = channelList;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in the order dialog_card, header_layout, close_icon, action_icon, footer_layout,
     * button_row, item_list, empty_layout, dialog_title_text. id is updated before each lookup, so
     * if footer_layout is absent, the exception names footer_layout and the four later IDs are
     * never checked.
     */
    @NonNull
    public static FragmentShareChannelSelectDialogBinding bind(@NonNull View view) {
        int id = ResourceIds.dialog_card;
        CardView dialogCard = (CardView) ViewBindings.findChildViewById(view, id);
        if (dialogCard != null) {
            id = ResourceIds.header_layout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (headerLayout != null) {
                // The root cast happens midway, so a root that is not a ConstraintLayout throws
                // ClassCastException after dialog_card and header_layout were found but before
                // close_icon is looked up.
                ConstraintLayout bodyLayout = (ConstraintLayout) view;
                id = ResourceIds.close_icon;
                AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (closeIcon != null) {
                    id = ResourceIds.action_icon;
                    AppCompatImageView actionIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (actionIcon != null) {
                        id = ResourceIds.footer_layout;
                        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (footerLayout != null) {
                            id = ResourceIds.button_row;
                            LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (buttonRow != null) {
                                id = ResourceIds.item_list;
                                RecyclerView channelList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (channelList != null) {
                                    id = ResourceIds.empty_layout;
                                    ConstraintLayout emptyLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (emptyLayout != null) {
                                        id = ResourceIds.dialog_title_text;
                                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (titleText != null) {
                                            // bodyLayout is passed twice, filling both the private
                                            // root and the public bodyLayout field with the same
                                            // view.
                                            return new FragmentShareChannelSelectDialogBinding(bodyLayout, dialogCard, headerLayout, bodyLayout, closeIcon, actionIcon, footerLayout, buttonRow, channelList, emptyLayout, titleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID tried, which is exactly the one whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentShareChannelSelectDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInto(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentShareChannelSelectDialogBinding inflateInto(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup rootView,
            boolean attachToRoot
    ) {
        // Inflated without attaching so the parent only lends layout params; a true attachToRoot
        // then needs a non-null rootView for addView.
        View view = layoutInflater.inflate(ResourceLayouts.fragment_share_channel_select_dialog, rootView, false);
        if (attachToRoot) {
            rootView.addView(view);
        }
        return bind(view);
    }
}
