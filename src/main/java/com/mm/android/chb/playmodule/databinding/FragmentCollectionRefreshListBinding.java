/*
 * Binds an already inflated collection-list layout rooted at a RelativeLayout to typed fields for
 * its button, hint, list, empty-state, count, loading and pull-to-refresh views. Only bind is
 * offered, so callers inflate the view themselves and pass its root. bind checks eight child ids
 * one after another in a nested chain and constructs the binding only when every lookup returns a
 * view. The first missing one ends the chain with a NullPointerException naming it.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids.IdRes2;

public final class FragmentCollectionRefreshListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final SwipeRecyclerView recyclerList;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * Holds the same object as root, since bind passes the root view for both.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentCollectionRefreshListBinding(@NonNull RelativeLayout root,
            @NonNull Button confirmButton, @NonNull AppCompatTextView hintText,
            @NonNull SwipeRecyclerView recyclerList, @NonNull ImageView iconImage,
            @NonNull LinearLayout emptyLayout, @NonNull TextView countText,
            @NonNull LinearLayout loadingLayout, @NonNull RelativeLayout containerLayout,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.hintText = hintText;
        this.recyclerList = recyclerList;
        this.iconImage = iconImage;
        this.emptyLayout = emptyLayout;
        this.countText = countText;
        this.loadingLayout = loadingLayout;
        this.containerLayout = containerLayout;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCollectionRefreshListBinding bind(@NonNull View view) {
        // Lookup order matters only for the error: the id variable tracks the current lookup, so
        // the exception reports the first absent view in this sequence, starting with
        // confirmButton.
        int id = IdRes2.confirmButton;
        Button confirmButton = ViewBindings.findChildViewById(view, id);
        if (confirmButton != null) {
            id = IdRes2.hintText;
            AppCompatTextView hintText = ViewBindings.findChildViewById(view, id);
            if (hintText != null) {
                id = IdRes2.recyclerList;
                // The generic lookup result is assigned as a SwipeRecyclerView, so a view with
                // this id of another type throws ClassCastException rather than being skipped.
                SwipeRecyclerView recyclerList = ViewBindings.findChildViewById(view, id);
                if (recyclerList != null) {
                    id = IdRes2.iconImage;
                    ImageView iconImage = ViewBindings.findChildViewById(view, id);
                    if (iconImage != null) {
                        id = IdRes2.emptyLayout;
                        LinearLayout emptyLayout = ViewBindings.findChildViewById(view, id);
                        if (emptyLayout != null) {
                            id = IdRes2.countText;
                            TextView countText = ViewBindings.findChildViewById(view, id);
                            if (countText != null) {
                                id = IdRes2.loadingLayout;
                                LinearLayout loadingLayout = ViewBindings.findChildViewById(view, id);
                                if (loadingLayout != null) {
                                    // containerLayout is not looked up by id; it is the root view
                                    // cast to RelativeLayout. The cast runs after seven lookups
                                    // succeed, so a root of another type fails here with
                                    // ClassCastException before refreshLayout is checked.
                                    RelativeLayout containerLayout = (RelativeLayout) view;
                                    id = IdRes2.refreshLayout;
                                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                                    if (refreshLayout != null) {
                                        // The root view is cast again for the root field, giving
                                        // root and containerLayout one shared instance.
                                        return new FragmentCollectionRefreshListBinding((RelativeLayout) view,
                                                confirmButton, hintText, recyclerList, iconImage, emptyLayout,
                                                countText, loadingLayout, containerLayout, refreshLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // All failed branches fall through to here, and id still holds the id whose lookup
        // returned null.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
