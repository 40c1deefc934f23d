/*
 * Holds typed references to every view of the detectAreaView layout. These are a LinearLayout root
 * containing two image buttons, two area views, two menus of image icons, horizontal and vertical
 * scroll containers, a PlayWindow with its parent frame, and a PlayVolumeSetView. inflate creates
 * the layout and passes its root to bind. bind resolves the eighteen child views by id one after
 * another and builds the binding only when all are present. The first id not found ends the search
 * and is reported by resource name in a NullPointerException.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.mm.android.chb.playmodule.views.CustomHScrollView;
import com.mm.android.chb.playmodule.views.CustomScrollView;
import com.mm.android.chb.playmodule.views.MotionAreaView;
import com.mm.android.chb.playmodule.views.NewMotionAreaView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayVolumeSetView;

import resources2.LayoutIds;
import resources2.ViewIds;

/**
 * All fields are final and set once by the private constructor, so a binding keeps the same views
 * for its lifetime; instances come only from inflate or bind.
 */
public final class DetectAreaViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton motionAreaSettingBackBtn;

    @NonNull
    public final ImageButton motionAreaSettingSaveBtn;

    /**
     * Both MotionAreaView and NewMotionAreaView are required, and bind fails if either is absent
     * from the layout.
     */
    @NonNull
    public final MotionAreaView motionAreaView;

    @NonNull
    public final ImageView motionClear;

    @NonNull
    public final ImageView motionDelete;

    @NonNull
    public final ImageView motionDrag;

    @NonNull
    public final ImageView motionEdit;

    @NonNull
    public final ImageView motionEraser;

    @NonNull
    public final CustomHScrollView motionHScroll;

    @NonNull
    public final LinearLayout motionMenu;

    @NonNull
    public final ImageView motionReverse;

    @NonNull
    public final CustomScrollView motionVScroll;

    @NonNull
    public final RelativeLayout motionView;

    @NonNull
    public final FrameLayout motionWindowParent;

    @NonNull
    public final NewMotionAreaView newMotionAreaView;

    @NonNull
    public final LinearLayout newMotionMenu;

    /**
     * PlayWindow is looked up like any other child and must be present for bind to succeed.
     */
    @NonNull
    public final PlayWindow playWindow;

    @NonNull
    public final PlayVolumeSetView volumeSetContainer;

    /**
     * Arguments are positional and must follow the order bind passes them. Five ImageView
     * parameters sit in a row, so swapping two of them still compiles but stores views in the
     * wrong fields.
     */
    private DetectAreaViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton motionAreaSettingBackBtn,
            @NonNull ImageButton motionAreaSettingSaveBtn,
            @NonNull MotionAreaView motionAreaView, @NonNull ImageView motionClear,
            @NonNull ImageView motionDelete, @NonNull ImageView motionDrag,
            @NonNull ImageView motionEdit, @NonNull ImageView motionEraser,
            @NonNull CustomHScrollView motionHScroll, @NonNull LinearLayout motionMenu,
            @NonNull ImageView motionReverse, @NonNull CustomScrollView motionVScroll,
            @NonNull RelativeLayout motionView, @NonNull FrameLayout motionWindowParent,
            @NonNull NewMotionAreaView newMotionAreaView, @NonNull LinearLayout newMotionMenu,
            @NonNull PlayWindow playWindow, @NonNull PlayVolumeSetView volumeSetContainer) {
        this.rootView = rootView;
        this.motionAreaSettingBackBtn = motionAreaSettingBackBtn;
        this.motionAreaSettingSaveBtn = motionAreaSettingSaveBtn;
        this.motionAreaView = motionAreaView;
        this.motionClear = motionClear;
        this.motionDelete = motionDelete;
        this.motionDrag = motionDrag;
        this.motionEdit = motionEdit;
        this.motionEraser = motionEraser;
        this.motionHScroll = motionHScroll;
        this.motionMenu = motionMenu;
        this.motionReverse = motionReverse;
        this.motionVScroll = motionVScroll;
        this.motionView = motionView;
        this.motionWindowParent = motionWindowParent;
        this.newMotionAreaView = newMotionAreaView;
        this.newMotionMenu = newMotionMenu;
        this.playWindow = playWindow;
        this.volumeSetContainer = volumeSetContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetectAreaViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetectAreaViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind receives the layout root rather than the parent.
        View root = inflater.inflate(LayoutIds.detectAreaView, parent, false);
        if (attachToParent) {
            // Added by hand after inflation; attachToParent set to true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetectAreaViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run alphabetically by field name, so when several views are missing, the
            // first in that order is the one reported.
            id = ViewIds.motionAreaSettingBackBtn;
            // findChildViewById searches the root's descendants and returns null when none
            // matches. The result is cast to the declared type at this assignment, so a view with
            // this id but another class throws ClassCastException instead of breaking to the error
            // path.
            ImageButton motionAreaSettingBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (motionAreaSettingBackBtn == null) {
                break missingId;
            }

            id = ViewIds.motionAreaSettingSaveBtn;
            ImageButton motionAreaSettingSaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (motionAreaSettingSaveBtn == null) {
                break missingId;
            }

            id = ViewIds.motionAreaView;
            // Custom view types are resolved the same way; the cast at assignment needs the layout
            // to use this class or a subclass.
            MotionAreaView motionAreaView = ViewBindings.findChildViewById(rootView, id);
            if (motionAreaView == null) {
                break missingId;
            }

            id = ViewIds.motionClear;
            ImageView motionClear = ViewBindings.findChildViewById(rootView, id);
            if (motionClear == null) {
                break missingId;
            }

            id = ViewIds.motionDelete;
            ImageView motionDelete = ViewBindings.findChildViewById(rootView, id);
            if (motionDelete == null) {
                break missingId;
            }

            id = ViewIds.motionDrag;
            ImageView motionDrag = ViewBindings.findChildViewById(rootView, id);
            if (motionDrag == null) {
                break missingId;
            }

            id = ViewIds.motionEdit;
            ImageView motionEdit = ViewBindings.findChildViewById(rootView, id);
            if (motionEdit == null) {
                break missingId;
            }

            id = ViewIds.motionEraser;
            ImageView motionEraser = ViewBindings.findChildViewById(rootView, id);
            if (motionEraser == null) {
                break missingId;
            }

            id = ViewIds.motionHScroll;
            CustomHScrollView motionHScroll = ViewBindings.findChildViewById(rootView, id);
            if (motionHScroll == null) {
                break missingId;
            }

            id = ViewIds.motionMenu;
            LinearLayout motionMenu = ViewBindings.findChildViewById(rootView, id);
            if (motionMenu == null) {
                break missingId;
            }

            id = ViewIds.motionReverse;
            ImageView motionReverse = ViewBindings.findChildViewById(rootView, id);
            if (motionReverse == null) {
                break missingId;
            }

            id = ViewIds.motionVScroll;
            CustomScrollView motionVScroll = ViewBindings.findChildViewById(rootView, id);
            if (motionVScroll == null) {
                break missingId;
            }

            id = ViewIds.motionView;
            RelativeLayout motionView = ViewBindings.findChildViewById(rootView, id);
            if (motionView == null) {
                break missingId;
            }

            id = ViewIds.motionWindowParent;
            FrameLayout motionWindowParent = ViewBindings.findChildViewById(rootView, id);
            if (motionWindowParent == null) {
                break missingId;
            }

            id = ViewIds.newMotionAreaView;
            NewMotionAreaView newMotionAreaView = ViewBindings.findChildViewById(rootView, id);
            if (newMotionAreaView == null) {
                break missingId;
            }

            id = ViewIds.newMotionMenu;
            LinearLayout newMotionMenu = ViewBindings.findChildViewById(rootView, id);
            if (newMotionMenu == null) {
                break missingId;
            }

            id = ViewIds.playWindow;
            // Each lookup reuses id, so after a break it names the view just searched for.
            PlayWindow playWindow = ViewBindings.findChildViewById(rootView, id);
            if (playWindow == null) {
                break missingId;
            }

            id = ViewIds.volumeSetContainer;
            PlayVolumeSetView volumeSetContainer = ViewBindings.findChildViewById(rootView, id);
            if (volumeSetContainer == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeed; the root must be a LinearLayout or
            // this cast throws.
            return new DetectAreaViewBinding((LinearLayout) rootView, motionAreaSettingBackBtn,
                    motionAreaSettingSaveBtn, motionAreaView, motionClear, motionDelete, motionDrag,
                    motionEdit, motionEraser, motionHScroll, motionMenu, motionReverse,
                    motionVScroll, motionView, motionWindowParent, newMotionAreaView, newMotionMenu,
                    playWindow, volumeSetContainer);
        }
        // Converts the numeric id to its resource name for the message; an id with no resource
        // would make this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
