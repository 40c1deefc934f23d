/*
 * A FrameLayout that acts as an OnClickListener and branches on the clicked view's id. One id
 * opens the add-device flow. A second records a login event, picks a current platform value and
 * routes to the login screen. A third routes to the sign-up screen with preset area arguments.
 * Navigation uses path-based postcards and passes the hosting Activity when the view's context is
 * one.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.mm.android.mobilecommon.utils.DHPerformanceEngine
import com.mm.android.unifiedapimodule.ProviderManager
import com.ralrevel.extensions.buildPostcard
import resources6.ResourceIds

class HomeEmptyView : FrameLayout, View.OnClickListener{

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The platform value is stored on the app provider before navigating, so it is already set
     * when the login screen opens. Which of the two values is used depends only on the DCloud
     * country-select flag.
     */
    private fun navigateToLogin() {
        val currentPlatform = if (ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()){
            101
        }else{
            100
        }
        ProviderManager.getAppProvider().setCurrentPlatform(currentPlatform)
        // Pairs the postcard with the context to navigate from. Both branches build the same
        // postcard and differ only in the static type of the second element.
        val postcard = if (context is Activity) {
            "/UserModule/activity/LoginActivity".buildPostcard()
                .withInt("from", 0) to (context as Activity)
        } else {
            "/UserModule/activity/LoginActivity".buildPostcard()
                .withInt("from", 0) to context
        }
        postcard.first.greenChannel().navigation(postcard.second)
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch and falls into the empty else.
        when (view?.id) {
            ResourceIds.resourceId_Cq -> {
                ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(context,100)
            }
            //立即登录或注册
            ResourceIds.resourceId_Dq -> {
                // The event is reported before navigation starts.
                DHPerformanceEngine.uploadEventReport(context, DHPerformanceEngine.EventID.home_login.toString());
                navigateToLogin()
            }
            //注册
            ResourceIds.resourceId_Ws -> {
                "/UserModule/activity/SignUpActivity".buildPostcard()
                    .withString("area_code", "")
                    .withString("select_area_type", "select_area_country")
                    .withBoolean("open_area_select_from_register", true)
                    .navigation(if (context is Activity) context else null)
            }
            else -> {}
        }

    }

    
}
