package config

/** Build switches that the play screens read. */
object BuildFlags {

    /** True in a debug build of the app. */
    @JvmStatic
    fun buildDebug(): Boolean = xq.BuildFlags.isDebug()

    /** The app adds and plays local (LAN) devices as well as cloud ones. */
    @JvmStatic
    fun supportLocalDevice(): Boolean = true

    /** Split play windows show the offline time too (not in this build: they show "offline"). */
    @JvmStatic
    fun alwaysShowOfflineTime(): Boolean = false

    /** The app runs on an Android phone or tablet (this build), so device-side play controls show. */
    @JvmStatic
    fun isAndroidDevice(): Boolean = true

    /** The clip screen shows its time-scale (zoom) buttons in this build. */
    @JvmStatic
    fun isScaleVisible(): Boolean = true
}
