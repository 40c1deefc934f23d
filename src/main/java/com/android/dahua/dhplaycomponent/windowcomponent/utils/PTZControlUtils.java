/*
 * Builds and drives fourteen PTZ feedback ImageViews that are layered over a parent ViewGroup: ten
 * arrow and zoom icons, plus four edge strips. attachParent creates the views once, then calls
 * initCloudControl. That lays each view out hidden, hands it to the IResource under a fixed index
 * and adds it to the parent. onFling hides the others and then shows the arrow and edge strips for
 * one direction. onZoom flashes a full-size in or out image for mImageShowTime milliseconds.
 * bShowImageFlag is the shared gate: while it is set, further fling and zoom calls are dropped.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ResourceType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;

/**
 * attachParent must run before any add, show, hide or gesture method, because those dereference
 * mParent, mResource and the image fields, which start as null.
 */
public class PTZControlUtils {

    /**
     * Delay in milliseconds before a zoom image is hidden again and the gate cleared; fling images
     * have no timer and stay until the next hide.
     */
    private int mImageShowTime = 500;
    private ViewGroup mParent;
    private IResource mResource;

    /**
     * PTZ控制图标
     */
    private ImageView mOutImage;
    private ImageView mInImage;
    private ImageView mLeftImage;
    private ImageView mRightImage;
    private ImageView mUpImage;
    private ImageView mDownImage;
    private ImageView mLeftUpImage;
    private ImageView mLeftDownImage;
    private ImageView mRightUpImage;
    private ImageView mRightDownImage;

    /**
     * Edge strips: left and right are WRAP_CONTENT wide and full height, top and bottom are full
     * width and WRAP_CONTENT high; onFling shows one or two of them beside the arrow.
     */
    private ImageView mLeftSideImage;
    private ImageView mRightSideImage;
    private ImageView mTopSideImage;
    private ImageView mBottomSideImage;

    /**
     * Set at the start of onFling and onZoom and checked there to drop a gesture. showImage,
     * showSideImage and the Unkown_Value case clear it at once, so after a fling it blocks
     * nothing. On the zoom path it is cleared only when the posted Runnable runs.
     */
    boolean bShowImageFlag = false;

    /**
     * Makes attachParent one-shot: once set it is never reset here, so a later call is ignored
     * even with a different parent or resource.
     */
    boolean isAttach = false;

    /**
     * 附在层上
     *
     * @param parent
     * @param resource
     */
    public void attachParent(ViewGroup parent, IResource resource) {

        if (isAttach) {
            return;
        }

        isAttach = true;
        mOutImage = new ImageView(parent.getContext());
        mInImage = new ImageView(parent.getContext());
        mLeftImage = new ImageView(parent.getContext());
        mLeftUpImage = new ImageView(parent.getContext());
        mLeftDownImage = new ImageView(parent.getContext());
        mRightImage = new ImageView(parent.getContext());
        mRightUpImage = new ImageView(parent.getContext());
        mRightDownImage = new ImageView(parent.getContext());
        mUpImage = new ImageView(parent.getContext());
        mDownImage = new ImageView(parent.getContext());

        mLeftSideImage = new ImageView(parent.getContext());
        mRightSideImage = new ImageView(parent.getContext());
        mTopSideImage = new ImageView(parent.getContext());
        mBottomSideImage = new ImageView(parent.getContext());


        // These must be assigned before initCloudControl, because every add method reads mParent
        // for its Context and calls mResource.
        mParent = parent;
        mResource = resource;
        initCloudControl();
    }

    /**
     * 添加云台控制图片
     */
    public void addCloudLeftImage() {
        // Anchors the left arrow to the start edge, centred vertically, with a left margin of
        // CommonUtils.dip2px(context, 10). It starts GONE and uses index 9, the same index onFling
        // passes to showImage for Left; the two must stay in step.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        params.leftMargin = CommonUtils.dip2px(mParent.getContext(), 10);
        mLeftImage.setLayoutParams(params);
        mLeftImage.setVisibility(View.GONE);
        mResource.setControlImage(9, mLeftImage);
        mParent.addView(mLeftImage);
    }

    public void addCloudDownImage() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Down arrow sits at the bottom centre with index 16. The straight arrows use 10 in
        // dip2px, while the corner arrows below use 7 on both of their edges.
        params.gravity = Gravity.CENTER | Gravity.BOTTOM;
        params.bottomMargin = CommonUtils.dip2px(mParent.getContext(), 10);
        mDownImage.setLayoutParams(params);
        mDownImage.setVisibility(View.GONE);
        mResource.setControlImage(16, mDownImage);
        mParent.addView(mDownImage);
    }

    public void addCloudInImage() {
        // MATCH_PARENT in both directions makes the zoom-in image cover the whole parent; it needs
        // no gravity or margin. showCloudInImage reuses index 7.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mInImage.setLayoutParams(params);
        mInImage.setVisibility(View.GONE);
        mResource.setControlImage(7, mInImage);
        mParent.addView(mInImage);
    }

    public void addCloudLeftDownImage() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.BOTTOM;
        params.leftMargin = CommonUtils.dip2px(mParent.getContext(), 7);
        params.bottomMargin = CommonUtils.dip2px(mParent.getContext(), 7);
        mLeftDownImage.setLayoutParams(params);
        mLeftDownImage.setVisibility(View.GONE);
        mResource.setControlImage(11, mLeftDownImage);
        mParent.addView(mLeftDownImage);
    }

    public void addCloudLeftUpImage() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.TOP;
        params.leftMargin = CommonUtils.dip2px(mParent.getContext(), 7);
        params.topMargin = CommonUtils.dip2px(mParent.getContext(), 7);
        mLeftUpImage.setLayoutParams(params);
        mLeftUpImage.setVisibility(View.GONE);
        mResource.setControlImage(10, mLeftUpImage);
        mParent.addView(mLeftUpImage);
    }

    public void addCloudOutImage() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Zoom-out counterpart of the in image: it also fills the parent and uses index 8, which
        // showCloudOutImage passes again.
        mOutImage.setLayoutParams(params);
        mOutImage.setVisibility(View.GONE);
        mResource.setControlImage(8, mOutImage);
        mParent.addView(mOutImage);
    }

    public void addCloudRightDownImage() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.rightMargin = CommonUtils.dip2px(mParent.getContext(), 7);
        params.bottomMargin = CommonUtils.dip2px(mParent.getContext(), 7);
        mRightDownImage.setLayoutParams(params);
        mRightDownImage.setVisibility(View.GONE);
        mResource.setControlImage(14, mRightDownImage);
        mParent.addView(mRightDownImage);
    }

    public void addCloudRightImage() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        params.rightMargin = CommonUtils.dip2px(mParent.getContext(), 10);
        mRightImage.setLayoutParams(params);
        mRightImage.setVisibility(View.GONE);
        mResource.setControlImage(12, mRightImage);
        mParent.addView(mRightImage);
    }

    public void addCloudRightUpImage() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END | Gravity.TOP;
        params.rightMargin = CommonUtils.dip2px(mParent.getContext(), 7);
        params.topMargin = CommonUtils.dip2px(mParent.getContext(), 7);
        mRightUpImage.setLayoutParams(params);
        mRightUpImage.setVisibility(View.GONE);
        mResource.setControlImage(13, mRightUpImage);
        mParent.addView(mRightUpImage);
    }

    public void addCloudUpImage() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER | Gravity.TOP;
        params.topMargin = CommonUtils.dip2px(mParent.getContext(), 10);
        mUpImage.setLayoutParams(params);
        mUpImage.setVisibility(View.GONE);
        mResource.setControlImage(15, mUpImage);
        mParent.addView(mUpImage);
    }

    public void addCloudLeftSideImage() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Uses absolute LEFT rather than START, so in right-to-left layouts this strip stays on
        // the physical left. The strip is index 18, which onFling pairs with Left, Left_up and
        // Left_down.
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        mLeftSideImage.setLayoutParams(params);
        mLeftSideImage.setVisibility(View.GONE);
        mResource.setControlImage(18, mLeftSideImage);
        mParent.addView(mLeftSideImage);
    }

    public void addCloudRightSideImage() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        mRightSideImage.setLayoutParams(params);
        mRightSideImage.setVisibility(View.GONE);
        mResource.setControlImage(19, mRightSideImage);
        mParent.addView(mRightSideImage);
    }

    public void addCloudTopSideImage() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top strip spans the full width at the top and is index 20; onFling pairs it with Up,
        // Left_up and Right_up.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mTopSideImage.setLayoutParams(params);
        mTopSideImage.setVisibility(View.GONE);
        mResource.setControlImage(20, mTopSideImage);
        mParent.addView(mTopSideImage);
    }

    public void addCloudBottomSideImage() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mBottomSideImage.setLayoutParams(params);
        mBottomSideImage.setVisibility(View.GONE);
        mResource.setControlImage(21, mBottomSideImage);
        mParent.addView(mBottomSideImage);
    }

    /**
     * Adds the fourteen images in this order, which sets their stacking until bringToFront
     * reorders them. Call it once per attach, since addView throws IllegalStateException for a
     * view that already has a parent.
     */
    public void initCloudControl() {
        addCloudLeftImage();
        addCloudDownImage();
        addCloudInImage();
        addCloudLeftDownImage();
        addCloudLeftUpImage();
        addCloudRightImage();
        addCloudRightUpImage();
        addCloudRightDownImage();
        addCloudUpImage();
        addCloudOutImage();
        addCloudLeftSideImage();
        addCloudRightSideImage();
        addCloudTopSideImage();
        addCloudBottomSideImage();
    }

    /**
     * Hides the eight arrows and four strips only; the zoom images are left to their own delayed
     * Runnables. Views that are already GONE or INVISIBLE are left as they are.
     */
    public void hideAllCloudImage() {
        if (mLeftImage.getVisibility() == View.VISIBLE) {
            mLeftImage.setVisibility(View.GONE);
        }
        if (mLeftDownImage.getVisibility() == View.VISIBLE) {
            mLeftDownImage.setVisibility(View.GONE);
        }
        if (mLeftUpImage.getVisibility() == View.VISIBLE) {
            mLeftUpImage.setVisibility(View.GONE);
        }
        if (mRightImage.getVisibility() == View.VISIBLE) {
            mRightImage.setVisibility(View.GONE);
        }
        if (mRightDownImage.getVisibility() == View.VISIBLE) {
            mRightDownImage.setVisibility(View.GONE);
        }
        if (mRightUpImage.getVisibility() == View.VISIBLE) {
            mRightUpImage.setVisibility(View.GONE);
        }
        if (mUpImage.getVisibility() == View.VISIBLE) {
            mUpImage.setVisibility(View.GONE);
        }
        if (mDownImage.getVisibility() == View.VISIBLE) {
            mDownImage.setVisibility(View.GONE);
        }
        if (mLeftSideImage.getVisibility() == View.VISIBLE) {
            mLeftSideImage.setVisibility(View.GONE);
        }
        if (mRightSideImage.getVisibility() == View.VISIBLE) {
            mRightSideImage.setVisibility(View.GONE);
        }
        if (mTopSideImage.getVisibility() == View.VISIBLE) {
            mTopSideImage.setVisibility(View.GONE);
        }
        if (mBottomSideImage.getVisibility() == View.VISIBLE) {
            mBottomSideImage.setVisibility(View.GONE);
        }


    }

    /**
     * Maps a direction to one arrow plus the strips on the edges it touches: straight directions
     * get one strip and diagonals get two. For example, Left_up shows index 10 on mLeftUpImage,
     * then strips 18 (left) and 20 (top). showImage runs first and clears every image, so only the
     * new set remains visible.
     */
    public void onFling(Direction direction) {
        if (bShowImageFlag)
            return;
        bShowImageFlag = true;
        switch (direction) {
            case Left:
                showImage(9, mLeftImage);
                showSideImage(18, mLeftSideImage);
                break;
            case Right:
                showImage(12, mRightImage);
                showSideImage(19, mRightSideImage);
                break;
            case Up:
                showImage(15, mUpImage);
                showSideImage(20, mTopSideImage);
                break;
            case Down:
                showImage(16, mDownImage);
                showSideImage(21, mBottomSideImage);
                break;
            case Left_up:
                showImage(10, mLeftUpImage);
                showSideImage(18, mLeftSideImage);
                showSideImage(20, mTopSideImage);
                break;
            case Right_up:
                showImage(13, mRightUpImage);
                showSideImage(19, mRightSideImage);
                showSideImage(20, mTopSideImage);
                break;
            case Left_down:
                showImage(11, mLeftDownImage);
                showSideImage(18, mLeftSideImage);
                showSideImage(21, mBottomSideImage);
                break;
            case Right_down:
                showImage(14, mRightDownImage);
                showSideImage(19, mRightSideImage);
                showSideImage(21, mBottomSideImage);
                break;
            // No show call runs in this case, so the gate is cleared here directly after
            // everything is hidden.
            case Unkown_Value:
                hideAllCloudImage();
                bShowImageFlag = false;
                break;
            default:
                break;
        }
    }

    /**
     * Sets the gate before picking the image; the chosen method's Runnable clears it after
     * mImageShowTime. Any zoom or fling arriving within those 500 ms is therefore ignored.
     */
    public void onZoom(ZoomType type) {
        if (bShowImageFlag)
            return;
        bShowImageFlag = true;
        if (type == ZoomType.ZOOM_IN) {
            showCloudInImage();
        } else if (type == ZoomType.ZOOM_OUT) {
            showCloudOutImage();
        }
    }

    /**
     * Re-applies resource 7 before showing it, so the image picks up what mResource currently
     * supplies, and bringToFront raises it above the arrows and strips.
     */
    public void showCloudInImage() {
        mResource.setControlImage(7, mInImage);
        mInImage.setVisibility(View.VISIBLE);
        mInImage.bringToFront();
        // The hide is posted to the parent's message queue. It is the only step that clears the
        // gate after a zoom, and it runs even if other images were shown in the meantime.
        mParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInImage.setVisibility(View.GONE);
                bShowImageFlag = false;
            }
        }, mImageShowTime);
    }

    /**
     * Same flow as showCloudInImage, using resource 8 and mOutImage.
     */
    public void showCloudOutImage() {
        mResource.setControlImage(8, mOutImage);
        mOutImage.setVisibility(View.VISIBLE);
        mOutImage.bringToFront();
        mParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mOutImage.setVisibility(View.GONE);
                bShowImageFlag = false;
            }
        }, mImageShowTime);
    }

    /**
     * Hides all arrows and strips first, so a new direction replaces the old one instead of
     * stacking; the image then stays visible with no timer.
     */
    public void showImage(@ResourceType int resourceIndex, ImageView image) {
        hideAllCloudImage();
        mResource.setControlImage(resourceIndex, image);
        image.setVisibility(View.VISIBLE);
        image.bringToFront();
        // Clearing the gate here ends the fling's block immediately, so the next onFling or onZoom
        // is accepted.
        bShowImageFlag = false;
    }

    /**
     * Unlike showImage, this does not hide the others, which is what lets onFling show an arrow
     * and up to two strips together. It must run after showImage, or showImage's hide would remove
     * the strip again.
     */
    public void showSideImage(int resourceIndex, ImageView image) {
        mResource.setControlImage(resourceIndex, image);
        image.setVisibility(View.VISIBLE);
        image.bringToFront();
        bShowImageFlag = false;
    }
}
