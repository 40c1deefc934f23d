/*
 * Wraps an inflated download-task layout whose root is a LinearLayout, holding direct references
 * to seven child views. inflate builds the view tree from ViewIds.fragmentAllDownloadTasks and
 * passes it to bind. bind looks up each child by its IdRes2 id in a fixed order and builds the
 * binding only when all seven are found. Fields are final and set once in the private constructor,
 * so each binding reflects exactly one view tree.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView;

import app.ids.IdRes2;
import app.ids.ViewIds;

public final class FragmentAllDownloadTasksBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatImageView imageAction;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SwipeRecyclerView taskList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout bottomLayout;

    private FragmentAllDownloadTasksBinding(@NonNull LinearLayout root,
            @NonNull AppCompatImageView imageAction, @NonNull ImageView emptyImage,
            @NonNull LinearLayout contentLayout, @NonNull SwipeRecyclerView taskList,
            @NonNull TextView titleText, @NonNull TextView statusText,
            @NonNull LinearLayout bottomLayout) {
        this.root = root;
        this.imageAction = imageAction;
        this.emptyImage = emptyImage;
        this.contentLayout = contentLayout;
        this.taskList = taskList;
        this.titleText = titleText;
        this.statusText = statusText;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentAllDownloadTasksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params without adding the
        // view. The add happens below only when asked, so a true attachToParent needs a non-null
        // parent or addView throws NullPointerException.
        View root = inflater.inflate(ViewIds.fragmentAllDownloadTasks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllDownloadTasksBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the id
        // that failed. For example, if imageAction and emptyImage exist but contentLayout does
        // not, the exception names contentLayout.
        int id = IdRes2.imageAction;
        AppCompatImageView imageAction = ViewBindings.findChildViewById(view, id);
        if (imageAction != null) {
            id = IdRes2.emptyImage;
            ImageView emptyImage = ViewBindings.findChildViewById(view, id);
            if (emptyImage != null) {
                id = IdRes2.contentLayout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = IdRes2.taskList;
                    SwipeRecyclerView taskList = ViewBindings.findChildViewById(view, id);
                    if (taskList != null) {
                        id = IdRes2.titleText;
                        TextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = IdRes2.statusText;
                            TextView statusText = ViewBindings.findChildViewById(view, id);
                            if (statusText != null) {
                                id = IdRes2.bottomLayout;
                                LinearLayout bottomLayout = ViewBindings.findChildViewById(view, id);
                                if (bottomLayout != null) {
                                    // The root view itself is cast to LinearLayout, so binding a
                                    // tree whose root is another type throws ClassCastException
                                    // even when all seven children are present.
                                    return new FragmentAllDownloadTasksBinding((LinearLayout) view,
                                            imageAction, emptyImage, contentLayout, taskList, titleText,
                                            statusText, bottomLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here, and getResourceName turns the last assigned id into its
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
