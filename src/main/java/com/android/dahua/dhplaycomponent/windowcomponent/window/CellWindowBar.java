/*
 * Builds the toolbar strip of one play cell: an inner layout holding three image buttons on the
 * right, an extra-info text to their left and a title filling the rest. Button images and title
 * text come from the IResource skin and from the parent CellWindow's play-window manager, looked
 * up by the cell's window index. A button flashes through its own daemon Timer, whose ticks are
 * passed to a Handler that switches the button between focus and normal state. showDefaultView,
 * stopShining and reInit return the bar to a steady state or apply a new skin.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CommonUtils;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.UCImageView;

import java.util.Timer;
import java.util.TimerTask;

public class CellWindowBar extends RelativeLayout {
    /**
     * parentWin must not be null: its skin resource is read here, before any child view exists,
     * and initCellWindowBar relies on mResource being set.
     */
    public CellWindowBar(Context context, CellWindow parentWin) {
        super(context);
        mParentWin = parentWin;
        this.mResource = parentWin.getCusResource();
        this.initCellWindowBar(context);
    }

    /**
     * Skin provider for paddings, backgrounds, text styling and toolbar image ids; reInit can
     * replace it.
     */
    private IResource mResource;

    /**
     * Rightmost button, anchored to the parent's right edge; the other buttons and both texts
     * chain leftward from it through LEFT_OF rules.
     */
    private void AddButton1(Context context, RelativeLayout owner) {
        mButton1 = new UCImageView(context);
        mButton1.setId(button1ID);
        RelativeLayout.LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btnParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        btnParams.addRule(CENTER_VERTICAL);
        mButton1.setLayoutParams(btnParams);
        mButton1.setPadding(0, 0, mResource.getImageBtnPaddingRight(), 0);

        // Index 0 selects this button's images; the true flag asks for the normal image and false
        // for the focus image.
        Bitmap bt = CommonUtils.loadBitmap(context, this.getResourceID(0, true));
        mButton1.setNormalSrc(bt);

        bt = CommonUtils.loadBitmap(context, this.getResourceID(0, false));
        mButton1.setFocusSrc(bt);
        mButton1.setTouchEnable(false);

        owner.addView(mButton1);
    }

    private void AddButton2(Context context, RelativeLayout owner) {
        mButton2 = new UCImageView(context);
        mButton2.setId(button2ID);
        RelativeLayout.LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Sits left of button 1, and its right padding is the button gap, which spaces it from
        // button 1.
        btnParams.addRule(LEFT_OF, button1ID);
        btnParams.addRule(CENTER_VERTICAL);

        mButton2.setLayoutParams(btnParams);
        mButton2.setPadding(0, 0, mResource.getImageBtnGap(), 0);

        Bitmap bt = CommonUtils.loadBitmap(context, this.getResourceID(1, true));
        mButton2.setNormalSrc(bt);

        bt = CommonUtils.loadBitmap(context, this.getResourceID(1, false));
        mButton2.setFocusSrc(bt);
        mButton2.setTouchEnable(false);
        owner.addView(mButton2);
    }

    private void AddButton3(Context context, RelativeLayout owner) {
        mButton3 = new UCImageView(context);
        mButton3.setId(button3ID);
        RelativeLayout.LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Continues the chain left of button 2, with the same gap on its right.
        btnParams.addRule(LEFT_OF, button2ID);
        btnParams.addRule(CENTER_VERTICAL);
        mButton3.setLayoutParams(btnParams);
        mButton3.setPadding(0, 0, mResource.getImageBtnGap(), 0);

        Bitmap bt = CommonUtils.loadBitmap(context, this.getResourceID(2, true));
        mButton3.setNormalSrc(bt);

        bt = CommonUtils.loadBitmap(context, this.getResourceID(2, false));
        mButton3.setFocusSrc(bt);

        mButton3.setTouchEnable(false);
        owner.addView(mButton3);
    }

    private void AddExText(Context context, RelativeLayout owner) {
        // Wrap-content width, so the extra text takes only the width its text needs, directly left
        // of button 3.
        RelativeLayout.LayoutParams txtParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        txtParams.addRule(LEFT_OF, button3ID);
        txtParams.addRule(CENTER_VERTICAL);
        mExTextView = new TextView(context);
        mExTextView.setId(exTextID);

        mResource.setToolbarProperty(mExTextView);

        mExTextView.setPadding(mResource.getImageBtnGap(), 0, mResource.getImageBtnGap(), 0);

        mExTextView.setGravity(Gravity.CENTER_VERTICAL);
        mExTextView.setLayoutParams(txtParams);
        mExTextView.setSingleLine();
        owner.addView(mExTextView);
    }

    private void AddText(Context context, RelativeLayout owner) {
        // MATCH_PARENT width bounded by LEFT_OF the extra text: the title fills whatever space is
        // left between the bar's left edge and the extra text.
        RelativeLayout.LayoutParams txtParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        txtParams.addRule(LEFT_OF, exTextID);
        txtParams.addRule(CENTER_VERTICAL);
        mTextView = new TextView(context);
        mTextView.setId(textID);

        mResource.setToolbarProperty(mTextView);

        mTextView.setPadding(mResource.getTextPaddingLeft(), 0, 0, 0);

        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        mTextView.setLayoutParams(txtParams);
        mTextView.setSingleLine();

        // A marquee scrolls only while the TextView is focused or selected, so it is also made
        // focusable in touch mode.
        if (mResource.isToolbarTextMarquee()) {
            mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // 设置跑马灯重复的次数 -1为一直循环
            mTextView.setMarqueeRepeatLimit(-1);
            // 设置获得焦点
            mTextView.setFocusableInTouchMode(true);
        }
        owner.addView(mTextView);
    }

    /**
     * Static entry that the handler uses to reach this bar's buttons by index.
     */
    static UCImageView getBarButtonByIndex(CellWindowBar bar, int index) {
        return bar.getBtnByIndex(index);
    }

    /**
     * Maps 0, 1 and 2 to buttons 1, 2 and 3; any other index gives null, which every caller
     * checks.
     */
    private UCImageView getBtnByIndex(int index) {
        switch (index) {
            case 0:
                return mButton1;
            case 1:
                return mButton2;
            case 2:
                return mButton3;
            default:
                break;
        }
        return null;
    }

    /**
     * Returns 0 unless the bar has a parent and the cell has a play-window manager. Otherwise it
     * turns the cell's position into a window index, reads that window's toolbar text and lets the
     * resource pick an image from the button index, that text and the normal/focus flag. During
     * construction the bar has no parent yet, so the first images are loaded with id 0;
     * reLoadResource can load the real ones once the bar is attached.
     */
    private int getResourceID(int index, boolean normal) {
        int resID = 0;
        if (this.getParent() != null && mParentWin != null) {
            if (mParentWin.getPlayWindowManager() != null) {
                int windowIndex = mParentWin.getPlayWindowManager().getWinIndexByPostion(mParentWin.getPosition());
                String text = mParentWin.getPlayWindowManager().getToolbarText(windowIndex);
                resID = mResource.getToolbarImageID(index, text, normal);
            }
        }
        return resID;
    }

    private void initCellWindowBar(Context context) {
        // One pixel of padding on the left, right and bottom leaves the outer background showing
        // around the inner bar layout.
        this.setPadding(1, 0, 1, 1);
        mResource.setPlayWinBackground(this);
        mBarBG = new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mBarBG.setLayoutParams(params);
        this.addView(mBarBG);

        // The ids are constants and RelativeLayout resolves LEFT_OF at layout time, so this order
        // sets only the order of the children, not their positions.
        this.AddButton1(context, mBarBG);
        this.AddButton2(context, mBarBG);
        this.AddButton3(context, mBarBG);
        this.AddText(context, mBarBG);
        this.AddExText(context, mBarBG);
    }

    /**
     * One timer slot per button index. A cancelled Timer cannot be scheduled again, so
     * startShining puts a fresh Timer in the slot each time.
     */
    Timer[] mTimer = new Timer[3];

    /**
     * Restores the inner bar's normal background; showFocus sets the focus background.
     */
    protected void lostFocus() {
        if (mBarBG != null) {
            mResource.setToolbarNormalBackground(mBarBG);

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Runs on the Timer's background thread, so it only posts the button index to the handler and
     * never touches views itself.
     */
    class BtnTimerTask extends TimerTask {
        BtnTimerTask(int index) {
            mIndex = index;
        }

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = mIndex;
            handler.sendMessage(msg);
        }

        int mIndex;
    }

    /**
     * The no-argument constructor binds to the looper of the thread that builds the bar, so each
     * tick switches the button on that thread: focus becomes normal and normal becomes focus. One
     * full blink takes two 500 ms ticks.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            UCImageView tempBtn = CellWindowBar.getBarButtonByIndex(CellWindowBar.this, msg.what);
            if (tempBtn != null) {
                if (tempBtn.isFocus()) {
                    tempBtn.setNormalState();
                } else {
                    tempBtn.setFocusState();
                }

            }
        }
    };

    /**
     * Swaps in a new skin, reloads all six button images from it, then restyles and refills the
     * title.
     */
    protected void reInit(Context context, IResource resource) {
        mResource = resource;
        reLoadResource();
        this.refreshToolbar();
    }

    /**
     * Repeats the image lookups done at construction. Run after attachment, getResourceID can then
     * resolve real ids. It also reapplies the outer background.
     */
    public void reLoadResource() {

        Bitmap bt = CommonUtils.loadBitmap(this.getContext(), this.getResourceID(0, true));
        mButton1.setNormalSrc(bt);

        bt = CommonUtils.loadBitmap(this.getContext(), this.getResourceID(0, false));
        mButton1.setFocusSrc(bt);

        bt = CommonUtils.loadBitmap(this.getContext(), this.getResourceID(1, true));
        mButton2.setNormalSrc(bt);

        bt = CommonUtils.loadBitmap(this.getContext(), this.getResourceID(1, false));
        mButton2.setFocusSrc(bt);

        bt = CommonUtils.loadBitmap(this.getContext(), this.getResourceID(2, true));
        mButton3.setNormalSrc(bt);

        bt = CommonUtils.loadBitmap(this.getContext(), this.getResourceID(2, false));
        mButton3.setFocusSrc(bt);

        mResource.setPlayWinBackground(this);
    }

    /**
     * Styles the title and sets it to the manager's text for this cell's window index, or clears
     * it when the cell has no manager.
     */
    public void refreshToolbar() {

        mResource.setToolbarProperty(mTextView);

        int selectWin = mParentWin.getPosition();

        if (mParentWin.getPlayWindowManager() != null) {
            int windowIndex = mParentWin.getPlayWindowManager().getWinIndexByPostion(selectWin);
            mTextView.setText(mParentWin.getPlayWindowManager().getToolbarText(windowIndex));
        } else {
            mTextView.setText("");
        }
    }

    public void setToolbarExInfo(String text) {
        mExTextView.setText(text);
    }

    /**
     * Only the normal image changes; the focus image stays as it was. For an index outside 0–2 the
     * id is still looked up, but no button is updated.
     */
    public void setToolbarImage(int btnIndex, String type) {
        int id = mResource.getToolbarImageID(btnIndex, type, true);
        switch (btnIndex) {
            case 0: {
                Bitmap bt = CommonUtils.loadBitmap(this.getContext(), id);
                mButton1.setNormalSrc(bt);
            }
            break;
            case 1: {
                Bitmap bt = CommonUtils.loadBitmap(this.getContext(), id);
                mButton2.setNormalSrc(bt);
            }
            break;
            case 2: {
                Bitmap bt = CommonUtils.loadBitmap(this.getContext(), id);
                mButton3.setNormalSrc(bt);
            }
            break;
        }

    }

    /**
     * Indices above 2 return early, so only negative indices reach the logging branch.
     */
    public void setToolbarImageVisible(int btnIndex, int visibility) {
        if (btnIndex > 2) {
            return;
        }

        if (btnIndex == 0) {
            mButton1.setVisibility(visibility);
        } else if (btnIndex == 1) {
            mButton2.setVisibility(visibility);
        } else if (btnIndex == 2) {
            mButton3.setVisibility(visibility);
        } else {
            DHPlayerLog.error("setToolbarImageVisible fail " + btnIndex);
        }
    }

    /**
     * Cancels every flashing timer, puts all three buttons back in normal state and restores the
     * title text, like refreshToolbar but without restyling.
     */
    public void showDefaultView() {
        for (int i = 0; i < 3; ++i) {
            if (mTimer[i] != null) {
                mTimer[i].cancel();
            }
        }
        mButton1.setNormalState();
        mButton2.setNormalState();
        mButton3.setNormalState();

        int selectWin = mParentWin.getPosition();

        if (mParentWin.getPlayWindowManager() != null) {
            int windowIndex = mParentWin.getPlayWindowManager().getWinIndexByPostion(selectWin);
            mTextView.setText(mParentWin.getPlayWindowManager().getToolbarText(windowIndex));
        } else {
            mTextView.setText("");
        }
    }

    protected void showFocus() {
        if (mBarBG != null) {
            mResource.setToolbarFocusBackground(mBarBG);
        }
    }

    /**
     * Returns false only for indices above 2. Normal mode shows the focus image steadily. Any
     * other mode restarts the button's timer with no delay and a 500 ms period: for index 1 the
     * button shows focus at 0 ms, normal at 500 ms and focus at 1000 ms.
     */
    public boolean startShining(int btnIndex, FlashMode mode) {

        if (btnIndex > 2) {
            return false;
        }

        if (mode == FlashMode.Normal) {
            UCImageView tempBtn = this.getBtnByIndex(btnIndex);
            if (tempBtn != null) {
                tempBtn.setFocusState();
            }
            return true;
        }

        // Initial delay before the first tick, so the first toggle happens at once.
        int newValue = 0;
        if (mTimer[btnIndex] != null) {
            mTimer[btnIndex].cancel();
        }
        mTimer[btnIndex] = new Timer(true);
        mTimer[btnIndex].schedule(new BtnTimerTask(btnIndex), newValue, 500);
        return true;
    }

    /**
     * For modes other than Normal, cancels that button's timer first. Both paths leave the button
     * in normal state, whichever image the last tick showed.
     */
    public boolean stopShining(int btnIndex, FlashMode mode) {
        if (btnIndex > 2) {
            return false;
        }
        if (mode == FlashMode.Normal) {
            UCImageView button = this.getBtnByIndex(btnIndex);
            if (button != null) {
                button.setNormalState();
            }
            return true;
        }
        if (mTimer[btnIndex] != null) {
            mTimer[btnIndex].cancel();
        }

        UCImageView button = this.getBtnByIndex(btnIndex);
        if (button != null) {
            button.setNormalState();
        }
        return true;
    }

    /**
     * Owning cell; it supplies the skin, its position and access to the play-window manager.
     */
    CellWindow mParentWin;

    /**
     * Fixed view ids that the LEFT_OF rules refer to; every bar uses the same values inside its
     * own layout.
     */
    final int textID = 0x5F000001;
    final int button1ID = 0x5F000002;
    final int button2ID = 0x5F000003;
    final int button3ID = 0x5F000004;
    final int exTextID = 0x5F000005;

    TextView mTextView;
    TextView mExTextView;
    UCImageView mButton1;
    UCImageView mButton2;
    UCImageView mButton3;

    /**
     * Inner layout that holds all the children; showFocus and lostFocus switch its background
     * between focus and normal.
     */
    RelativeLayout mBarBG;
}
