package com.zalletia.frame.ui.main

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Holds only the enterprise certification sheet, so it can be opened from anywhere with an intent;
 * dismissing the sheet finishes this activity.
 */
class EnterpriseCertGuideDialogActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            EnterpriseCertGuideDialog().show(supportFragmentManager, "enterprise_cert_guide")
        }
    }
}
