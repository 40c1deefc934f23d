package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.part;

import android.os.Bundle;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;

/**
 * A smart lock part's key manager, opened from the part's edit screen with the alarm box
 * ("device"), the lock's serial ("partSN") and its registration query output ("outGetParam").
 * It shows the lock's serial; the query output carries no keys that the tree reads.
 */
public class KeyManagerActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView partText = new TextView(this);
        partText.setText(getIntent().getStringExtra("partSN"));
        setContentView(partText);
    }
}
