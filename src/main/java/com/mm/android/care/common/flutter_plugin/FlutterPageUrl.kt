package com.mm.android.care.common.flutter_plugin

object FlutterPageUrl {
    const val WRAPPER_SCREEN = "ecloud://flutterPage/WrapperScreen"
    const val CLOUD_MAIN_PAGE = "ecloud://flutterPage/CloudMainScreen"
    const val FORGET_PWD_PAGE = "ecloud://flutterPage/ForgetPwdScreen"
    const val CUSTOMER_ADD_PAGE = "ecloud://flutterPage/CustomerAddScreen"
    const val APPEAL_CANCEL = "ecloud://flutterPage/AppealCancelScreen"
    const val HOME_PAGE = "ecloud://flutterPage/HomePageScreen"
    const val CUSTOMER_EDIT_SCREEN = "ecloud://flutterPage/CustomerEditScreen"
    const val CUSTOMER_DETAIL_SCREEN = "ecloud://flutterPage/CustomerDetailScreen"
    const val CUSTOMER_DEVICE_DETAIL = "ecloud://flutterPage/CustomerDeviceDetail"
    const val CUSTOMER_LIST_PAGE = "ecloud://flutterPage/CustomerList"
    const val CUSTOMER_SERVICE_DETAILS = "ecloud://flutterPage/CustomerServiceDetails"
    const val CUSTOMER_ACTIVATION_PROCESS = "ecloud://flutterPage/CustomerActivationProcess"
    /**
     * Kept separate from EMBED_SPLASH_PAGE below, which uses a route_ style segment.
     */
    const val SPLASH_PAGE = "ecloud://flutterPage/SplashPage"
    // 嵌入式登录页
    const val EMBED_SPLASH_PAGE = "ecloud://flutterPage/route_PALoginPage"
}
