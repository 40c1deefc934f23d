/*
 * Presents a pan-tilt-zoom control popup whose rudder, spin, zoom, lock, toggle and favorite
 * controls turn touches into presenter calls, while the presenter pushes display state back
 * through the public setters. initView wires every control once, and the presenter must be set
 * before the first touch because every handler calls it directly. Press-and-hold gestures are
 * tracked in shared fields, longPressed for spin and pressedZoom for zoom, so that the release
 * sends a matching ending call. The locked and toggled fields mirror what the presenter last
 * pushed in, and the lock and toggle clicks ask the presenter for the opposite value instead of
 * changing anything locally.
 */
package preview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.event2.ActionEvent;

import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter2;
import com.mm.android.playmodule.views.popwindow.BasePopWindow;
import com.mm.android.playmodule.views.rudder.Rudder;

import resources5.ColorIds;
import resources5.DrawableIds;
import resources5.ViewIds;

public class PtzControlPopup extends BasePopWindow implements View.OnClickListener {

    ImageView closeButton;

    Rudder rudder;

    private FrameLayout favoriteLayout;
    private ImageView leftSpinButton;
    private ImageView rightSpinButton;
    private TextView speedLabel;

    private ImageView zoomLargeButton;
    private ImageView zoomSmallButton;
    private TextView zoomLabel;

    private FrameLayout toggleLayout;
    private TextView toggleLabel;

    private ImageView lockButton;

    private GestureDetector leftGestureDetector;
    private GestureDetector rightGestureDetector;

    BasePlayPresenter2 presenter;

    /**
     * Mirrors the value last passed to setLocked; a lock click asks the presenter for its inverse.
     */
    private boolean locked = false;
    /**
     * Shared by both spin buttons: set by a long press so that the following up or cancel event
     * sends the ending call once and clears it.
     */
    private boolean longPressed = false;
    /**
     * Zoom type whose long press is in progress, or null when none is.
     */
    private PTZDispatcher.ZoomType pressedZoom = null;
    /**
     * Last value passed to updateToggleLabel; a toggle click asks the presenter for its inverse.
     */
    private boolean toggled = false;

    public PtzControlPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        // SOFT_INPUT_ADJUST_NOTHING keeps the popup's layout from resizing when a soft keyboard
        // appears.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void initView(Activity activity) {
        View popView = getContentView();

        initViews(popView, activity);
    }

    private void initViews(View popView, Context context) {
        closeButton = popView.findViewById(ViewIds.close);
        closeButton.setOnClickListener(this);

        initRudder(popView, context);

        lockButton = popView.findViewById(ViewIds.ptz_lock);
        lockButton.setOnClickListener(this);

        leftSpinButton = popView.findViewById(ViewIds.spin_left);
        // A tap sends spinPtz with both flags false, a long press starts with true and false, and
        // the release after a long press sends true and true, so each hold is paired with one
        // ending call.
        leftGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                super.onLongPress(e);
                longPressed = true;
                presenter.spinPtz(PTZDispatcher.SpinType.spin_left, true, false);
            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                presenter.spinPtz(PTZDispatcher.SpinType.spin_left, false, false);

                return super.onSingleTapUp(e);
            }
        });
        leftSpinButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This check runs before the event reaches the detector and only acts after a long
                // press, so a plain tap never sends the ending call.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (longPressed) {
                        longPressed = false;
                        presenter.spinPtz(PTZDispatcher.SpinType.spin_left, true,true);
                    }
                }

                return leftGestureDetector.onTouchEvent(event);
            }
        });

        rightSpinButton = popView.findViewById(ViewIds.spin_right);
        rightGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                super.onLongPress(e);
                longPressed = true;
                presenter.spinPtz(PTZDispatcher.SpinType.spin_right, true, false);
            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                presenter.spinPtz(PTZDispatcher.SpinType.spin_right, false, false);

                return super.onSingleTapUp(e);
            }
        });
        rightSpinButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same release handling as the left button, using spin_right.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (longPressed) {
                        longPressed = false;
                        presenter.spinPtz(PTZDispatcher.SpinType.spin_right, true,true);
                    }
                }
                return rightGestureDetector.onTouchEvent(event);
            }
        });

        speedLabel = popView.findViewById(ViewIds.spin_label);

        // Each zoom button gets a click listener for single steps, plus the long-press and touch
        // listeners from bindZoomListeners for continuous zoom.
        zoomLargeButton = popView.findViewById(ViewIds.zoom_large);
        zoomLargeButton.setOnClickListener(this);
        bindZoomListeners(zoomLargeButton, PTZDispatcher.ZoomType.zoom_large);

        zoomSmallButton = popView.findViewById(ViewIds.zoom_small);
        zoomSmallButton.setOnClickListener(this);
        bindZoomListeners(zoomSmallButton, PTZDispatcher.ZoomType.zoom_small);

        zoomLabel = popView.findViewById(ViewIds.zoom_label);

        toggleLayout = popView.findViewById(ViewIds.toggle_layout);
        toggleLabel = popView.findViewById(ViewIds.toggle_label);
        toggleLayout.setOnClickListener(this);

        favoriteLayout = popView.findViewById(ViewIds.favorite_layout);
        favoriteLayout.setOnClickListener(this);
    }

    private void bindZoomListeners(View zoomView, PTZDispatcher.ZoomType zoomType) {
        // The long-click handler returns true, so Android does not also deliver a click for that
        // same press.
        zoomView.setOnLongClickListener(v -> onZoomLongPress(zoomType, v));
        zoomView.setOnTouchListener((v, event) -> onZoomTouch(zoomType, v, event));
    }

    private void initRudder(View popView, Context context) {
        rudder = popView.findViewById(ViewIds.rudder);
        rudder.setRudderListener(new Rudder.RudderListener() {
            @Override
            public void onOperation(int angle, PTZDispatcher.PtzOperationType operationType) {
                // Every rudder movement goes straight to the presenter with the angle dropped;
                // only the unknow type is sent with 1 instead of 0 as the second argument.
                if (operationType == PTZDispatcher.PtzOperationType.unknow) {
                    presenter.ptzOperate(operationType, 1, false);
                } else {
                    presenter.ptzOperate(operationType, 0, false);
                }
            }
        });
    }

    private boolean onZoomLongPress(PTZDispatcher.ZoomType zoomType, View view) {
        pressedZoom = zoomType;
        // Starts continuous zoom with step "0.2" and flags true and false; the matching release in
        // onZoomTouch sends true and true.
        presenter.zoom(zoomType, "0.2", true, false);
        return true;
    }

    private boolean onZoomTouch(PTZDispatcher.ZoomType zoomType, View view, MotionEvent event) {
        // Comparing pressedZoom with this button's type means a release only stops a zoom that a
        // long press on the same button started; after a short tap pressedZoom is null and nothing
        // is sent here.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && pressedZoom == zoomType) {
            presenter.zoom(zoomType, "0.2", true, true);
            pressedZoom = null;
        }
        // Returns false so the view still processes the event itself, which its click and
        // long-click detection rely on.
        return false;
    }

    public void setPresenter(BasePlayPresenter2 presenter) {
        this.presenter = presenter;
    }

    /**
     * Restores the defaults locally without calling the presenter: controls unlocked, toggle drawn
     * off, and the rudder shown, since false is the showing value for setRudderVisible.
     */
    public void resetState() {
        setLocked(false);
        updateToggleLabel(false);
        setRudderVisible(false);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (ViewIds.no_action_area == viewId) {
            // no function
        } else if (ViewIds.close == viewId) {
            // Posts the close event before the popup is dismissed.
            PlayHelper.postEvent(ActionEvent.ptzCloseAction);
            dismiss();
        } else if (ViewIds.ptz_lock == viewId) {
            // The locked field and the controls change only when the presenter calls setLocked
            // back.
            presenter.setPtzLock(!locked);
        } else if (ViewIds.zoom_large == viewId) {
            // A plain click zooms one step with both flags false; a long press on this button does
            // not also land here because its long-click handler returns true.
            presenter.zoom(PTZDispatcher.ZoomType.zoom_large, "0.2", false, false);
        } else if (ViewIds.zoom_small == viewId) {
            presenter.zoom(PTZDispatcher.ZoomType.zoom_small, "0.2", false, false);
        } else if (ViewIds.toggle_layout == viewId) {
            // Same pattern as the lock: the toggled field changes only through updateToggleLabel.
            presenter.setDormantLocation(!toggled);
        } else if (ViewIds.favorite_layout == viewId) {
            Bundle data = new Bundle();
            data.putBoolean("OPEN_FAVORITE_POINT", true);
            PlayHelper.postEventWithBundle(ActionEvent.ptzFavoritePointSaveAction, data);
            // Posting to the main looper makes the collection event run after this click handler
            // returns, and so after the favorite point save event above has been posted.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PlayHelper.postEvent(ActionEvent.openCollectionHomeAction);
                }
            });
        }
    }

    /**
     * These visibility setters use GONE, so hidden controls give up their layout space, and they
     * need initView to have run first.
     */
    public void setToggleVisible(boolean visible) {
        toggleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFavoriteVisible(boolean visible) {
        favoriteLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLockVisible(boolean visible) {
        lockButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSpinVisible(boolean visible) {
        leftSpinButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightSpinButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        speedLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setZoomVisible(boolean visible) {
        zoomLargeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        zoomSmallButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        zoomLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // passing true hides the rudder
    public void setRudderVisible(boolean visible) {
        rudder.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void updateToggleLabel(boolean toggled) {
        this.toggled = toggled;
        // toggleLabel is null until initView runs, so this method can be called earlier and still
        // records the value; the other setters here have no such check.
        if (toggleLabel != null) {
            if (toggled) {
                toggleLabel.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.toggle_on, 0, 0, 0);
                toggleLabel.setTextColor(toggleLabel.getResources().getColor(ColorIds.text_highlight));
            } else {
                toggleLabel.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.toggle_off, 0, 0, 0);
                toggleLabel.setTextColor(toggleLabel.getResources().getColor(ColorIds.text_normal));
            }
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // The lock button is drawn selected while unlocked, the inverse of the locked flag.
        lockButton.setSelected(!locked);
        leftSpinButton.setEnabled(!locked);
        rightSpinButton.setEnabled(!locked);
        speedLabel.setEnabled(!locked);
        zoomLargeButton.setEnabled(!locked);
        zoomSmallButton.setEnabled(!locked);
        zoomLabel.setEnabled(!locked);
        // Locking disables spin, zoom and rudder input and shows the speed and zoom labels in the
        // disabled color, while toggle, favorite, lock and close stay active.
        rudder.setRudderEnabled(!locked);
        speedLabel.setTextColor(speedLabel.getResources().getColor(locked ? ColorIds.text_disabled : ColorIds.text_normal));
        zoomLabel.setTextColor(zoomLabel.getResources().getColor(locked ? ColorIds.text_disabled : ColorIds.text_normal));
    }

    public void setRudderLimit(boolean outofRange) {
        rudder.setPtzLimit(outofRange);
    }
}
