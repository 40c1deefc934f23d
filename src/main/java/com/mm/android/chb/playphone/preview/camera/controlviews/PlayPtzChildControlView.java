/*
 * A touch-driven child control for PTZ aperture, zoom and focus. Each of its two icons carries an
 * index inherited from PlayChildControlView, and toPtzOperation turns that index into a PTZ
 * operation. onTouch sends the operation to the presenter when the icon is pressed and again when
 * it is released.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;

import app.ids.IdRes2;

/**
 * 预览页面ptz聚焦光圈调节子组件
 * 继承自预览子组件PlayChildControlView
 */
public class PlayPtzChildControlView extends PlayChildControlView {

    public PlayPtzChildControlView(@NonNull Context context) {
        super(context);
    }

    /**
     * Index 4 maps to zoom out, 5 to zoom in, 6 and 7 to focus add and dec, and 8 and 9 to
     * aperture add and dec. Any other index stays unknow.
     */
    private PTZDispatcher.PtzOperationType toPtzOperation(int index) {
        PTZDispatcher.PtzOperationType operationType = PTZDispatcher.PtzOperationType.unknow;
        switch (index) {
            case 8:
                operationType = PTZDispatcher.PtzOperationType.aperture_add;
                break;
            case 9:
                operationType = PTZDispatcher.PtzOperationType.aperture_dec;
                break;
            case 5:
                operationType = PTZDispatcher.PtzOperationType.zoomin;
                break;
            case 4:
                operationType = PTZDispatcher.PtzOperationType.zoomout;
                break;
            case 6:
                operationType = PTZDispatcher.PtzOperationType.focus_add;
                break;
            case 7:
                operationType = PTZDispatcher.PtzOperationType.focus_dec;
                break;
        }
        return operationType;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();

        // Touches on views other than the two icons send unknow.
        PTZDispatcher.PtzOperationType operation = PTZDispatcher.PtzOperationType.unknow;

        if (id == IdRes2.front_icon) {
            operation = toPtzOperation(frontIconIndex);
        } else if (id == IdRes2.back_icon) {
            operation = toPtzOperation(backIconIndex);
        }

        // Masking removes the pointer index, so secondary-pointer actions fall to default and send
        // nothing.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A press passes false as the second argument, while release, cancel and outside
                // pass true, so an interrupted gesture still gets the closing call.
                presenter.ptzOperation(operation, false, true);
            }
            break;
            case MotionEvent.ACTION_UP: {
                presenter.ptzOperation(operation, true, true);
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                presenter.ptzOperation(operation, true, true);
            }
            break;
            default: {
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }


}
