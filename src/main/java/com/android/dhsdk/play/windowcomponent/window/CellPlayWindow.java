/*
 * Holds one renderer window and, once initCellPlayWindow runs, one full-size SurfaceView inside a
 * FrameLayout. bind or bindChild registers the renderer window on a PlayerWindowInfo as its main
 * or child player and attaches rendererListener. That listener forwards play-began and time events
 * to the info's media play event, tagged 0 for main or 1 for child. Every surface call does
 * nothing until initCellPlayWindow has created the view.
 */
package com.android.dhsdk.play.windowcomponent.window;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.entity.CellWindowModeState;
import com.android.dhsdk.play.windowcomponent.event.IWindowGestureListener;
import com.open.opensdk.LCOpenSDK_EventListener;
import com.open.opensdk.LCOpenSDK_PlayWindow;

/**
 * Stand-in for the play SDK's cell surface (a renderer view): a FrameLayout with a SurfaceView and
 * the renderer's player window; it draws nothing, it keeps what the cell window sets on it.
 */
public class CellPlayWindow extends FrameLayout {
    /**
     * bind sets this to false and bindChild sets it to true; it picks the 0 or 1 passed with each
     * forwarded event.
     */
    public boolean isChild;
    private final IPlayGlobalConfigGet playGlobalConfigGet;
    /**
     * Created once per cell and reused when the cell is bound again; only its index, owner and
     * listener are reset.
     */
    private final LCOpenSDK_PlayWindow lcPlayWindow = new LCOpenSDK_PlayWindow();
    private SurfaceView surfaceView;
    private PlayerWindowInfo playerWindowInfo;
    private IWindowGestureListener windowGestureListener;
    private CellWindowModeState hideWindowFloatState;
    private int streamWidth, streamHeight;
    /** The renderer's events of this cell (the stream begun, the played position), handed to the media events of the window it is bound to (main 0, child 1). */
    private final LCOpenSDK_EventListener rendererListener = new LCOpenSDK_EventListener() {
        @Override
        public void onPlayBegan(int index) {
            // The field is read into a local once, so the null check and the call use the same
            // info even if unbind clears the field in between.
            PlayerWindowInfo info = playerWindowInfo;
            if (info != null && info.getMediaPlayEvent() != null) info.getMediaPlayEvent().onPlayBegan(info.getWinIndex(), isChild ? 1 : 0, info);
        }

        @Override
        public void onPlayerTime(int index, long time) {
            PlayerWindowInfo info = playerWindowInfo;
            if (info != null && info.getMediaPlayEvent() != null) info.getMediaPlayEvent().onPlayerTime(info.getWinIndex(), isChild ? 1 : 0, time, info);
        }
    };

    public CellPlayWindow(Context context, IPlayGlobalConfigGet playGlobalConfigGet) {
        super(context);
        this.playGlobalConfigGet = playGlobalConfigGet;
    }

    /**
     * The surface is created only when absent, so repeated calls are harmless.
     */
    public void initCellPlayWindow() {
        if (surfaceView == null) {
            surfaceView = new SurfaceView(getContext());
            addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isChild() { return isChild; }
    public LCOpenSDK_PlayWindow getLCPlayWindow() { return lcPlayWindow; }
    public SurfaceView getSurfaceView() { return surfaceView; }

    public void bind(PlayerWindowInfo info) { isChild = false; playerWindowInfo = info; lcPlayWindow.setIndex(info.getWinIndex()); info.setPlayer(lcPlayWindow); lcPlayWindow.setWindowListener(rendererListener); }
    public void bindChild(PlayerWindowInfo info) { isChild = true; playerWindowInfo = info; lcPlayWindow.setIndex(info.getWinIndex()); info.setChildPlayer(lcPlayWindow); lcPlayWindow.setWindowListener(rendererListener); }
    /**
     * Clears only the owner: the renderer keeps its index and the info keeps its player reference,
     * but forwarded events stop.
     */
    public void unbind() { playerWindowInfo = null; }

    public void show() { setVisibility(View.VISIBLE); }
    public void hide() { setVisibility(View.GONE); }
    public void showPlayerView() { if (surfaceView != null) surfaceView.setVisibility(View.VISIBLE); }
    /**
     * INVISIBLE keeps the surface's layout space, unlike hide, which takes the whole cell out of
     * layout with GONE.
     */
    public void stopShowPlayerView() { if (surfaceView != null) surfaceView.setVisibility(View.INVISIBLE); }

    /**
     * forceDisable wins: (true, false) turns the overlay on, and (true, true) turns it off.
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay, boolean forceDisable) {
        if (surfaceView != null) surfaceView.setZOrderMediaOverlay(isMediaOverlay && !forceDisable);
    }

    public void setWindowGestureListener(IWindowGestureListener listener) { windowGestureListener = listener; }
    public void setHideWindowFloatView(CellWindowModeState state) { hideWindowFloatState = state; }
    public void setHideWindowFloatViewGone() { hideWindowFloatState = null; }
    /** The stream's picture size; the surface keeps filling the cell. */
    public void setStreamSize(int width, int height) { streamWidth = width; streamHeight = height; }
    public void setFormat(int format) { if (surfaceView != null) surfaceView.getHolder().setFormat(format); }
    /**
     * A view that already has a parent, here or elsewhere, is left where it is, since addView
     * throws for such a view.
     */
    public void addCustomView(CustomBaseView view) { if (view.getParent() == null) addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)); }
    public void removeCustomView(CustomBaseView view) { removeView(view); }
    /**
     * The border is the background colour showing through the padding: with width 2, every child
     * sits 2 pixels in from each edge.
     */
    public void setBorderWidth(int borderWidth, int borderColor) { setPadding(borderWidth, borderWidth, borderWidth, borderWidth); setBackgroundColor(borderColor); }
}
