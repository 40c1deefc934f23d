/*
 * Binds one layout whose root is a LinearLayout and exposes the single RecyclerView inside it.
 * bind looks the list up by LocalFileViewIds.mediaListId and throws when it is absent, so a
 * returned binding always has a non-null mediaList.
 */
package com.talberel.android.localfile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.android.localfile.LocalFileViewIds;

public final class FragmentMediaBinding implements ViewBinding {
    @NonNull
    public final RecyclerView mediaList;
    @NonNull
    private final LinearLayout rootLayout;

    private FragmentMediaBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView mediaList) {
        this.rootLayout = rootLayout;
        this.mediaList = mediaList;
    }

    @NonNull
    public static FragmentMediaBinding bind(@NonNull View rootView) {
        int viewId = LocalFileViewIds.mediaListId;
        RecyclerView mediaList = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
        if (mediaList != null) {
            // The root is cast only after the lookup succeeds; a root of another type throws
            // ClassCastException instead of the missing-view exception.
            return new FragmentMediaBinding((LinearLayout) rootView, mediaList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
