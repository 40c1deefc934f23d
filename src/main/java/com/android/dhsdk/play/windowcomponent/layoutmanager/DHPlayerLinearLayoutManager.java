package com.android.dhsdk.play.windowcomponent.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.dhsdk.play.windowcomponent.IPlayerLayoutManager;

/** The play window's list layout (one column or one row of cells), beside the grid one. */
public class DHPlayerLinearLayoutManager extends LinearLayoutManager implements IPlayerLayoutManager {
    public DHPlayerLinearLayoutManager(Context context) {
        super(context);
    }
}
