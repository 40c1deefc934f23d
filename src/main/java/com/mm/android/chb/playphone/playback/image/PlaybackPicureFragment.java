/*
 * Fragment that shows picture playback as one main image container with three thumbnail slots
 * below it, plus a portrait bottom control bar and a landscape one. User clicks, title clicks and
 * lifecycle events go to a PlaybackPicturePresenter. The presenter calls back through the
 * PlaybackImageView methods to push bitmaps, time ranges, loading state and errors, and most of
 * those callbacks redraw through runOnUiThread. Layout depends on isPortrait:
 * updateLayoutForOrientation derives itemWidth and itemHeight from the display and then resizes
 * the main container and every thumbnail through setImageIndex(-1..2). The selected slot lives in
 * the presenter as a 1-based index, where 0 means the main container and 1..3 mean thumbnails
 * 0..2.
 */
package com.mm.android.chb.playphone.playback.image;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.company.NetSDK.NET_TIME;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPicturePresenter;
import com.mm.android.chb.playmodule.views.GestureImageView;
import com.mm.android.chb.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.chb.playphone.playback.image.controlviews.PicPBBottomControlView;
import com.mm.android.chb.playphone.playback.image.controlviews.land.PicPBBottomControlViewHor;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.AnimatorUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;

import app.ids.ColorRes2;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;
import res.StringRes2;

import play.ui.PlaybackImageView;

/**
 * Generic in the presenter type so subclasses can supply a presenter subtype; every call in this
 * class still casts mPresenter to PlaybackPicturePresenter.
 */
public class PlaybackPicureFragment<T extends PlaybackPicturePresenter> extends
    BaseMvpFragment<T> implements PlaybackImageView, View.OnClickListener, CommonTitle.OnTitleClickListener, GestureImageView.OnGestureClickListener {
    /**
     * Pixel size of one thumbnail slot, set by updateLayoutForOrientation; setImageIndex gives the
     * main container this size, or twice it when audio is enabled.
     */
    private int itemHeight;
    private int itemWidth;
    private GestureImageView mainImage;
    private LinearLayout mainContainer;
    private ImageView statusImage;
    /**
     * Parallel to thumbImages and to the two id arrays: slot i uses thumbLayoutIds[i] and
     * thumbImageIds[i], and selectThumb stores it as selected index i + 1.
     */
    private LinearLayout[] thumbLayouts;
    private GestureImageView[] thumbImages;
    private TextView messageText;
    private CornerRectImageView saveFileImage;
    private CommonTitle titleBar;
    PicPBBottomControlView portraitControlView;
    PicPBBottomControlViewHor landscapeControlView;
    /**
     * Set in initView from the display size and updated in onConfigurationChanged; it chooses
     * which control bar is visible and whether landscape hide timers are reset.
     */
    boolean isPortrait;
    /**
     * Read from the "fromIndex" argument in initView; it controls whether the title bar and its
     * right icon show and whether title index 0 finishes the activity or pops the back stack.
     */
    private boolean isFromIndex;

    private PopWindowFactory popWindowFactory;

    /**
     * The order of these ids fixes each slot's index, so reordering them changes which slot a
     * selected index points to.
     */
    private static final int[] thumbLayoutIds = new int[]{IdRes2.thumb_layout_1, IdRes2.thumb_layout_2, IdRes2.thumb_layout_3};
    private static final int[] thumbImageIds = new int[]{IdRes2.thumb_image_1, IdRes2.thumb_image_2, IdRes2.thumb_image_3};

    /**
     * Both arrays hold three entries to match the three ids; initImageViews fills them.
     */
    public PlaybackPicureFragment() {
        thumbLayouts = new LinearLayout[3];
        thumbImages = new GestureImageView[3];
    }


    /**
     * When args is null no arguments are set, so initData skips all presenter setup and initView
     * treats isFromIndex as false.
     */
    public static PlaybackPicureFragment newInstance(final Bundle args) {
        PlaybackPicureFragment fragment = new PlaybackPicureFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Worked example: a 1080x1920 portrait display gives itemWidth 540 and itemHeight 405 (a 4:3
     * slot); a 2340x1080 landscape display gives 1170 x 540, half of each dimension.
     */
    private void updateLayoutForOrientation() {
        DisplayMetrics dm = new DisplayMetrics();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if (getResources() != null) {
            if (isPortrait) {
                // Portrait leaves fullscreen, which landscape mode turns on below.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                itemWidth = width / 2;
                itemHeight = (int) (itemWidth * 0.75f);
                landscapeControlView.setVisibility(View.GONE);
                portraitControlView.setVisibility(View.VISIBLE);
                titleBar.setVisibility(!isFromIndex ? View.GONE : View.VISIBLE);
            } else {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                itemWidth = width / 2;
                itemHeight = height / 2;
                landscapeControlView.setVisibility(View.VISIBLE);
                portraitControlView.setVisibility(View.GONE);
                // Only the landscape bar is told about the switch here; the switch back is
                // reported through onPortrait in onConfigurationChanged.
                landscapeControlView.onLandscape();
                titleBar.setVisibility(View.GONE);
            }
        }
        // Starts at -1 so the main container is resized first; with audio enabled the -1 pass
        // hides the thumbnails and the later passes leave them hidden.
        for (int i = -1; i < 3; i++) {
            setImageIndex(i);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View time = inflater.inflate(ViewIds.fragment_playback_picture, container, false);
        return time;

    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 120 with RESULT_OK and a non-empty extras bundle reaches the
        // presenter, which handles it the same way initData handles the fragment arguments.
        if (requestCode == 120) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if(bundle != null && !bundle.isEmpty()){
                    ((PlaybackPicturePresenter)mPresenter).dispatchBundleData(bundle);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation value other than landscape or portrait keeps the previous isPortrait,
        // but the layout is still recomputed.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
            landscapeControlView.onPortrait();
        }
        updateLayoutForOrientation();
    }

    @Override
    public void onClick(final View view) {
        // Clicks within 200 ms of the last one are dropped before any presenter call.
        if (UIUtils.isFastDoubleClick(200)) {
            return;
        }
        boolean bIndex = true;
        // Layout containers and the status image count as index clicks, thumbnail images and the
        // main image as thumbnail clicks, and every other view is ignored.
        if (view.getId() == IdRes2.status_image || view.getId() == IdRes2.thumb_layout_1 || view.getId() == IdRes2.thumb_layout_2 || view.getId() == IdRes2.thumb_layout_3) {
            bIndex = true;
        } else if (view.getId() == IdRes2.thumb_image_1 || view.getId() == IdRes2.thumb_image_2 || view.getId() == IdRes2.thumb_image_3 || view.getId() == IdRes2.main_image) {
            bIndex = false;
        } else {
            return;
        }
        // In the playFinish state the status image works as a replay button; in landscape the
        // control bar's hide timer restarts so it stays visible after the tap.
        if(view.getId() == IdRes2.status_image && ((PlaybackPicturePresenter)mPresenter).getWinState() == PlaybackPicturePresenter.WinState.playFinish){
            ((PlaybackPicturePresenter) mPresenter).resumePlayback();
            if(!isPortrait){
                landscapeControlView.resetHideDelay();
            }
            return;
        }
        // In the refresh state the same status image starts a replay instead.
        if(view.getId() == IdRes2.status_image && ((PlaybackPicturePresenter)mPresenter).getWinState() == PlaybackPicturePresenter.WinState.refresh){
            ((PlaybackPicturePresenter) mPresenter).replay();
            return;
        }
        if (bIndex) {
            // Of the index-click views, only the status image is an ImageView here. It opens the
            // device selector only when the device is not a push type and nothing is playing, and
            // otherwise does nothing.
            if (view instanceof ImageView) {
                if(((PlaybackPicturePresenter)mPresenter).getDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push && ((PlaybackPicturePresenter)mPresenter).getDeviceType() != PlayHelper.PlayDeviceType.common_push){
                    if(!((PlaybackPicturePresenter)mPresenter).isPlaying()){
                        openDeviceSelector();
                    }
                }
                return;
            }
            selectThumb(view, false);
        } else {
            // A tap on the main image also ends up here; it matches no thumbnail, so selectThumb
            // only restarts the landscape hide timer.
            selectThumb(view, true);
        }
    }

    @Override
    public void onCommonTitleClick(final int index) {
        // Index 0 leaves the screen and index 2 opens the device selector; all other indices are
        // ignored.
        switch (index) {
            case 0:
                if(isFromIndex){
                    getActivity().finish();
                }else {
                    getFragmentManager().popBackStack();
                }
                break;
            case 2:
                openDeviceSelector();
                break;
        }
    }

    public void openDeviceSelector() {
        // The filter list is passed empty.
        ArrayList<Integer> filter = new ArrayList<>();
        ProviderManager.getDMSSMainProvider().openDeviceList(this, filter, "singleopen_pic", true);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // With no arguments, the presenter gets no bundle data and the push-mode and home-icon
        // changes are skipped.
        if (null != bundle && !bundle.isEmpty()) {
            ((PlaybackPicturePresenter) mPresenter).dispatchBundleData(bundle);
             // The device type is read only after dispatchBundleData, so it reflects the
             // arguments; push types clear the status icon and switch both bars into push mode.
             if(((PlaybackPicturePresenter)mPresenter).getDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push || ((PlaybackPicturePresenter)mPresenter).getDeviceType() == PlayHelper.PlayDeviceType.common_push){
                statusImage.setImageBitmap(null);
                portraitControlView.setPushMode();
                landscapeControlView.setPushMode();
            }
            if(bundle.getBoolean("from_home_page")){
                titleBar.setIconLeft(DrawableRes2.img_icon_home);
            }
        }
    }

    @Override
    protected void initPresenter() {
        // The cast to T is unchecked; the object is always a plain PlaybackPicturePresenter.
        mPresenter = (T) new PlaybackPicturePresenter<>(this);
    }

    @Override
    protected void initView(final View view) {
        // These steps must run in this order. isFromIndex is read by initTitleBar, and isPortrait
        // plus all views must exist before updateLayoutForOrientation toggles the bars and resizes
        // the slots.
        isFromIndex = getArguments() != null && getArguments().getBoolean("fromIndex", false);
        popWindowFactory = new PopWindowFactory();

        DisplayMetrics dm = new DisplayMetrics();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        // A square display counts as portrait.
        isPortrait = dm.widthPixels <= dm.heightPixels;

        initTitleBar(view);
        initImageViews(view);
        initControlViews(view);
        initSaveFileView(view);
        updateLayoutForOrientation();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onStop() {
        // Playback is stopped only when a window was opened; in the notOpen state the stop call is
        // skipped.
        if (((PlaybackPicturePresenter) mPresenter).getWinState() != PlaybackPicturePresenter.WinState.notOpen) {
            ((PlaybackPicturePresenter) mPresenter).stopPlayback();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        ((PlaybackPicturePresenter) mPresenter).resetPlayback(false);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        ((PlaybackPicturePresenter) mPresenter).unInit();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        statusImage.invalidate();
        mainImage.invalidate();
        super.onResume();
    }

    /**
     * The main image and the status image are shown one at a time: true shows the decoded picture,
     * false shows the status icon in its place.
     */
    private void showMainImage(boolean flag) {
        if (flag) {
            mainImage.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.GONE);
        } else {
            mainImage.setVisibility(View.GONE);
            statusImage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Slots are sized here while itemWidth and itemHeight are still at their initial values;
     * initView calls updateLayoutForOrientation afterwards, which resizes all four again.
     */
    private void initImageViews(final View view) {
        //main picture
        mainContainer = (LinearLayout) view.findViewById(IdRes2.main_container);
        mainContainer.setBackgroundResource(DrawableRes2.thumb_normal_bg);
        statusImage = (ImageView) view.findViewById(IdRes2.status_image);
        statusImage.setOnClickListener(this);

            // Push device types start without a status icon, as in initData.
            if(((PlaybackPicturePresenter)mPresenter).getDeviceType().equals(PlayHelper.PlayDeviceType.alarmbox_push) || ((PlaybackPicturePresenter)mPresenter).getDeviceType().equals(PlayHelper.PlayDeviceType.common_push)){
                statusImage.setImageBitmap(null);
            }


        mainImage = (GestureImageView) view.findViewById(IdRes2.main_image);
        mainImage.setOnGestureClickListener(this);

        RelativeLayout layout = (RelativeLayout) view.findViewById(IdRes2.message_layout);
        messageText = (TextView) layout.findViewById(IdRes2.message_text);

        // Layout containers go to onClick as index clicks, and the images inside them use the
        // gesture listener.
        for (int i = 0; i < 3; i++) {
            thumbLayouts[i] = (LinearLayout) view.findViewById(thumbLayoutIds[i]);
            thumbLayouts[i].setOnClickListener(this);

            thumbImages[i] = (GestureImageView) view.findViewById(thumbImageIds[i]);
            thumbImages[i].setOnGestureClickListener(this);
            setImageIndex(i);
        }
        setImageIndex(-1);

    }

    /**
     * The save-file thumbnail stays invisible until showImagePath animates a saved picture into
     * it.
     */
    private void initSaveFileView(final View view) {
        saveFileImage = (CornerRectImageView) view.findViewById(IdRes2.save_file_image);
        saveFileImage.setVisibility(View.INVISIBLE);
        saveFileImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                int action = event.getAction();
                // On touch-down the animation stops, full opacity is restored and the local file
                // page opens; returning true consumes every touch event on this view.
                if (action == MotionEvent.ACTION_DOWN) {
                    AnimatorUtil.stopSaveFileAnimator();
                    saveFileImage.setAlpha(1f);
                    ProviderManager.getDMSSCompatibleProvider().goLocalFilePage(getActivity(), false);
                }
                return true;
            }
        });
    }

    /**
     * Both bars share one presenter, one PopWindowFactory and one pop container, so a pop window
     * opened from either bar uses the same host view.
     */
    private void initControlViews(final View view) {
        View popContainer = view.findViewById(IdRes2.pop_container);
        portraitControlView = (PicPBBottomControlView) view.findViewById(IdRes2.bottom_control_view);
        portraitControlView.setPresenter((PlaybackPicturePresenter) mPresenter);
        portraitControlView.initPopWindow(getActivity(), popWindowFactory, popContainer);
        landscapeControlView = (PicPBBottomControlViewHor) view.findViewById(IdRes2.bottom_control_view_hor);
        landscapeControlView.setPresenter((PlaybackPicturePresenter) mPresenter);
        landscapeControlView.initPopWindow(getActivity(), popWindowFactory, popContainer);
    }

    private void initTitleBar(final View view) {
        titleBar = (CommonTitle) view.findViewById(IdRes2.title_bar);
        // The right icon is the more icon only when isFromIndex is set; otherwise 0 is passed in
        // its place.
        titleBar.initView(DrawableRes2.img_icon_link, isFromIndex ? DrawableRes2.img_icon_more : 0, StringRes2.title_message_playback_image);
        titleBar.setVisibleRight(View.VISIBLE);
        titleBar.setOnTitleClickListener(this);
        titleBar.setVisibility(!isFromIndex ? View.GONE : View.VISIBLE);
    }

    /**
     * Worked example: with selected index 2, tapping layout 0 highlights layout 0, resets layout 1
     * to normal and stores 1. Tapping the slot that is already selected skips it. With selected
     * index 0 (the main container), only a thumbnail-image tap resets the main container
     * background.
     */
    private void selectThumb(View view, boolean thumb) {
        for (int index = 0; index < 3; index++) {
            View thumbView = thumb ? thumbImages[index] : thumbLayouts[index];
            if (view == thumbView) {
                if (((PlaybackPicturePresenter) mPresenter).getSelectedIndex() == index + 1) {
                    continue;
                }
                thumbLayouts[index].setBackgroundResource(DrawableRes2.thumb_selected_bg);
                if (((PlaybackPicturePresenter) mPresenter).getSelectedIndex() != 0) {
                    View thumbSelect = thumbLayouts[((PlaybackPicturePresenter) mPresenter).getSelectedIndex() - 1];
                    thumbSelect.setBackgroundResource(DrawableRes2.thumb_normal_bg);
                } else if (thumb) {
                    mainContainer.setBackgroundResource(DrawableRes2.thumb_normal_bg);
                }
                ((PlaybackPicturePresenter) mPresenter).setSelectedIndex(index + 1);
            }
        }
        // In landscape any tap routed here restarts the hide timer, even when no slot matched.
        if (!isPortrait) {
            landscapeControlView.resetHideDelay();
        }
    }

    @Override
    public void showImage(final Bitmap bitmap, final boolean thumb) {
        Activity activity = getActivity();
        // A callback that arrives after the fragment detaches is dropped.
        if (null == activity) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainContainer.invalidate();
                // Recycled bitmaps are never assigned, but backgrounds and bounds are still reset.
                if(!bitmap.isRecycled()) {
                    statusImage.setImageBitmap(bitmap);
                    mainImage.setBitmap(bitmap);
                    showMainImage(true);
                }
                statusImage.setBackgroundResource(DrawableRes2.thumb_normal_bg);
                statusImage.setAdjustViewBounds(true);
                // A full image (thumb false) is also copied into all three thumbnail slots.
                if (!thumb) {
                    for (int i = 0; i < 3; i++) {
                        if(!bitmap.isRecycled()) {
                            thumbImages[i].setBitmap(bitmap);
                            thumbImages[i].setBackgroundResource(DrawableRes2.thumb_normal_bg);
                        }
                    }
                }
            }
        });

    }

    /**
     * Unlike showImage, this sets the bitmap without runOnUiThread and without changing which of
     * the main and status images is visible.
     */
    @Override
    public void showThumbnail(final Bitmap bitmap) {
        statusImage.setImageBitmap(bitmap);
        mainImage.setBitmap(bitmap);
    }

    @Override
    public void showImagePath(final String path) {
        // The animation starts from the main container's position and size; it is skipped for an
        // empty path or when there is no activity or save-file view.
        if (null != saveFileImage && null != getActivity() && !TextUtils.isEmpty(path)) {
            AnimatorUtil.saveFileAnimator(getActivity(), path, saveFileImage, mainContainer.getX(),
                mainContainer.getY(), mainContainer.getWidth(), mainContainer.getHeight());
        }
    }


    @Override
    public void setImageRange(final NET_TIME startTime, final NET_TIME endTime, final ArrayList<Pair<NET_TIME,
        NET_TIME>> recordList) {
        // Both bars get the same range so switching orientation shows consistent times.
        portraitControlView.setTimeRange(startTime, endTime, recordList);
        landscapeControlView.setTimeRange(startTime, endTime, recordList);
    }

    @Override
    public void setImageTime(final NET_TIME time) {
        // A null time is ignored, so both bars keep their last time.
        if (time != null) {
            portraitControlView.setCurrentTime(time);
            landscapeControlView.setCurrentTime(time);
        }
    }


    @Override
    public void setImageEnabled(final boolean bEnabled) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Enabling clears any error text that onImageError left.
                if (bEnabled) {
                    messageText.setText("");
                }
                portraitControlView.setControlEnabled(bEnabled, false);
                landscapeControlView.setControlEnabled(bEnabled, false);
                statusImage.setImageBitmap(null);
                mainImage.setBitmap(null);
                showMainImage(false);
                // Shows replay for playFinish, refresh for refresh, otherwise the picture icon
                // unless the device is a push type.
                if(((PlaybackPicturePresenter)mPresenter).getWinState() == PlaybackPicturePresenter.WinState.playFinish){
                    statusImage.setImageResource(DrawableRes2.img_pl_icon_replay);
                }else if(((PlaybackPicturePresenter)mPresenter).getWinState() == PlaybackPicturePresenter.WinState.refresh){
                    statusImage.setImageResource(DrawableRes2.img_pl_icon_refresh);
                }else if(((PlaybackPicturePresenter)mPresenter).getDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push && ((PlaybackPicturePresenter)mPresenter).getDeviceType() != PlayHelper.PlayDeviceType.common_push){
                    statusImage.setImageResource(DrawableRes2.img_pl_icon_pic);
                }

                // When enabled, a non-push device gets the picture icon even if a replay or
                // refresh icon was just set above; for example, enabled with playFinish ends on
                // the picture icon.
                if(bEnabled){
                    if(((PlaybackPicturePresenter)mPresenter).getDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push && ((PlaybackPicturePresenter)mPresenter).getDeviceType() != PlayHelper.PlayDeviceType.common_push){
                        statusImage.setImageResource(DrawableRes2.img_pl_icon_pic);
                    }
                }
                statusImage.setBackgroundResource(DrawableRes2.thumb_normal_bg);
                for (int i = 0; i < 3; i++) {
                    thumbImages[i].setBitmap(null);
                    // Selected index k highlights slot k - 1, so index 0 (the main container)
                    // highlights no thumbnail.
                    if (i == ((PlaybackPicturePresenter) mPresenter).getSelectedIndex() - 1) {
                        thumbLayouts[i].setBackgroundResource(DrawableRes2.thumb_selected_bg);
                    } else {
                        thumbLayouts[i].setBackgroundResource(DrawableRes2.thumb_normal_bg);
                    }
                }
                statusImage.setScaleType(ImageView.ScaleType.CENTER);
                statusImage.setAdjustViewBounds(false);
            }
        });
    }

    @Override
    public void setImageIndex(final int index) {
        // Index -1 is the main container; 0..2 are thumbnail slots. Worked example with itemWidth
        // 540 and itemHeight 405: with audio enabled the container becomes 1080x810 and the status
        // image 1076x806; without audio they are 540x405 and 536x401.
        if (index == -1) {
            //main image; 0..2 are the thumbnails
            Bitmap bitmap = ((PlaybackPicturePresenter) mPresenter).getSnapshot();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainContainer.getLayoutParams();
            LinearLayout.LayoutParams layoutParamsS = (LinearLayout.LayoutParams) statusImage.getLayoutParams();
            if (((PlaybackPicturePresenter) mPresenter).isAudioEnabled()) {
                layoutParams.width = itemWidth * 2;
                layoutParams.height = itemHeight * 2;
                mainContainer.setLayoutParams(layoutParams);
                layoutParamsS.width = layoutParams.width - 2 - 2;
                layoutParamsS.height = layoutParams.height - 2 - 2;
                if (bitmap != null) {
                    statusImage.setImageBitmap(null);
                    mainImage.setBitmap(null);
                    if(!bitmap.isRecycled()) {
                        statusImage.setImageBitmap(bitmap);
                        mainImage.setBitmap(bitmap);
                    }
                }
                // In audio mode the doubled main container replaces the thumbnail row, so every
                // slot is hidden.
                for (int i = 0; i < 3; i++) {
                    thumbLayouts[i].setVisibility(View.GONE);
                    thumbImages[i].setVisibility(View.GONE);
                }
            } else {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                mainContainer.setLayoutParams(layoutParams);
                layoutParamsS.width = layoutParams.width - 2 - 2;
                layoutParamsS.height = layoutParams.height - 2 - 2;
                if (bitmap != null) {
                    statusImage.setImageBitmap(null);
                    mainImage.setBitmap(null);
                    if(!bitmap.isRecycled()) {
                        statusImage.setImageBitmap(bitmap);
                        mainImage.setBitmap(bitmap);
                        showMainImage(true);
                    }
                }
                for (int i = 0; i < 3; i++) {
                    thumbLayouts[i].setVisibility(View.VISIBLE);
                    thumbImages[i].setVisibility(View.VISIBLE);
                    // Thumbnails get the snapshot and a background colour only when a usable
                    // snapshot exists.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        thumbImages[i].setBitmap(bitmap);
                        if(getResources()!=null){
                            thumbImages[i].setBackgroundColor(getResources().getColor(ColorRes2.thumb_image_bg));
                        }
                    }
                }
            }
            statusImage.setLayoutParams(layoutParamsS);
            statusImage.setScaleType(ImageView.ScaleType.CENTER);
            // Bounds adjust to the bitmap only when a usable snapshot is shown; without one the
            // centered icon keeps the fixed size.
            if (bitmap != null && !bitmap.isRecycled()) {
                statusImage.setAdjustViewBounds(true);
            } else {
                statusImage.setAdjustViewBounds(false);
            }
            statusImage.invalidate();
        } else {
            // A thumbnail slot is always resized to one item, but it is made visible only when
            // audio is off; in audio mode it keeps the hidden state set by the index -1 pass.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) thumbLayouts[index].getLayoutParams();
            LinearLayout.LayoutParams paramsS = (LinearLayout.LayoutParams) thumbImages[index].getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            thumbLayouts[index].setLayoutParams(params);
            paramsS.width = params.width - 2 - 2;
            paramsS.height = params.height - 2 - 2;
            thumbImages[index].setLayoutParams(paramsS);
            if (!((PlaybackPicturePresenter) mPresenter).isAudioEnabled()) {
                thumbLayouts[index].setVisibility(View.VISIBLE);
                thumbImages[index].setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setImageLoading(final boolean loading) {
        // Both bars show the same loading state.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                portraitControlView.setLoading(loading);
                landscapeControlView.setLoading(loading);
            }
        });
    }

    @Override
    public void setImageVisible(final boolean bEnabled, final int index) {
        // Index must be 0..2 or the array access throws.
        if (bEnabled) {
            thumbImages[index].showImage();
        } else {
            thumbImages[index].hideImage();
        }
    }

    @Override
    public void onImageError(final int error, final int errorCode, final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Codes 0, 2, 4, 5 and 7 write to the message text; codes 1, 2 and 3 show a toast,
                // and code 3 takes its text from errorCode through the main provider. Codes 2, 3
                // and 5 reset playback with true, and codes 1, 4 and 7 reset it with false.
                switch (error) {
                    case 0:
                        messageText.setText(message);
                        break;
                    case 1:
                        showToastInfo(StringRes2.message_playback_no_file, Toast.LENGTH_SHORT);
                        ((PlaybackPicturePresenter) mPresenter).resetPlayback(false);
                        break;
                    case 2:
                        showToastInfo(StringRes2.message_fail, Toast.LENGTH_SHORT);
                        messageText.setText(StringRes2.message_fail);
                        ((PlaybackPicturePresenter)mPresenter).resetPlayback(true);
                        break;
                    case 3:
                        String sdkErr = ProviderManager.getDMSSMainProvider().getErrorStr(getActivity(), errorCode, "");
                        showToastInfo(sdkErr, Toast.LENGTH_SHORT);
                        ((PlaybackPicturePresenter)mPresenter).resetPlayback(true);
                        break;
                    case 4:
                        ((PlaybackPicturePresenter) mPresenter).resetPlayback(false);
                        messageText.setText(StringRes2.message_test_play_not_time);
                        break;
                    case 5:
                        ((PlaybackPicturePresenter) mPresenter).resetPlayback(true);
                        messageText.setText(StringRes2.message_no_video);
                        break;
                    case 7:
                        ((PlaybackPicturePresenter) mPresenter).resetPlayback(false);
                        messageText.setText(StringRes2.message_device_upgrade);
                        break;
                    case 6:
                        // Code 6 only hands off to setImageEnabled(false), which posts its own UI
                        // update; unknown codes do nothing.
                        setImageEnabled(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
