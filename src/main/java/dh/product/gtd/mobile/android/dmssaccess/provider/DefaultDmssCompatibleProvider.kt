/*
 * Implements the IDMSSCompatible contract for the host app. It answers a few queries with fixed
 * values and opens the local file screen through ARouter. That navigation depends on
 * EmbeddedAppHelper.isEmbedded(): when it returns false, both goLocalFilePage overloads return
 * without doing anything. The pad-mode check and two of the class lookups return constants, so
 * callers get the same answer whatever state the app is in. init stores the context it receives
 * and is the only method here that writes state.
 */
package dh.product.gtd.mobile.android.dmssaccess.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.EmbeddedAppHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.unifiedapimodule.commonApi.IDMSSCompatible

/**
 * Holds no state besides the context stored by init, so the implemented methods behave the same
 * whatever order they are called in.
 */
class DefaultDmssCompatibleProvider : IDMSSCompatible {
    /**
     * Context handed to init; it is null until init has been called, and each later init call
     * replaces the earlier value.
     */
    private var mContext: Context? = null

    /**
     * Keeps the reference exactly as given, without converting it to an application context, so
     * passing an Activity keeps that Activity reachable through this provider for as long as the
     * provider lives.
     */
    override fun init(context: Context) {
        mContext = context
    }

    override fun uninit() {

    }

    override fun goMainPage(activity: Activity?) {
        TODO("Not yet implemented")
    }

    override fun goMemorySettingPage(activity: Activity?) {
        TODO("Not yet implemented")
    }

    override fun gotoLogin(context: Context?) {
        TODO("Not yet implemented")
    }

    override fun goMainPage(activity: Activity?, bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun getPartDetailActivity(): FragmentActivity {
        TODO("Not yet implemented")
    }

    override fun showHomeFragmentReLoginAccountDialog() {
        TODO("Not yet implemented")
    }

    override fun notifyHomeFragmentReloginSuccess() {
        TODO("Not yet implemented")
    }

    override fun clearPushCenterFragmentCache() {
        TODO("Not yet implemented")
    }

    override fun getPushCenterFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getPlayContainerFragment(bundle: Bundle?): Fragment {
        TODO("Not yet implemented")
    }

    override fun goCCTVMainActivity(context: Context?, bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun getCCTVMainActivityClass(): Class<*> {
        TODO("Not yet implemented")
    }

    override fun goDoorPreviewPage(activity: Activity?, bundle: Bundle?) {
    }

    override fun isDoorInCurPage(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getEncryptionForgetPwdClass(): Class<*> {
        TODO("Not yet implemented")
    }

    override fun goPreviewPage(activity: Activity?, bundle: Bundle?) {
    }

    override fun getPreviewFragment(bundle: Bundle?): Fragment {
        TODO("Not yet implemented")
    }

    override fun switchContentPartDetailActivity(activity: Activity?) {
        TODO("Not yet implemented")
    }

    override fun getPlaybackFragment(bundle: Bundle?): Fragment {
        TODO("Not yet implemented")
    }

    override fun getDialogActivity(): Class<*> {
        TODO("Not yet implemented")
    }

    override fun reLoginAccount(activity: Activity?) {
        TODO("Not yet implemented")
    }

    override fun backLogin(
        context: Context?,
        userName: String?,
        port: Int,
        password: String?,
        isAutoLogin: Boolean,
        multiLogin: Boolean
    ) {
        TODO("Not yet implemented")
    }

    override fun getCloudPwdDialogFragment(): DialogFragment {
        TODO("Not yet implemented")
    }

    override fun getCloudPlaybackFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun isWiredPreviewActivity(activity: Activity?): Boolean {
        TODO("Not yet implemented")
    }

    override fun getWiredAlarmFragmet(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getHomeFragment(rebuildHomeFragment: Boolean): Fragment {
        TODO("Not yet implemented")
    }

    override fun clearDeviceHomeFragmentCache() {
        TODO("Not yet implemented")
    }

    override fun clearVTOHomeFragmentCache() {
        TODO("Not yet implemented")
    }

    /**
     * Returns null instead of a class, so callers must handle the nullable Class<*>? result and
     * cannot start an add-device screen through this provider.
     */
    override fun getAddDeviceActivity(): Class<*>? = null

    override fun isPartDetailActivity(activity: Activity?): Boolean {
        TODO("Not yet implemented")
    }

    override fun getDeviceMangerFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getFilePlayFragment(filePath: String?): Fragment {
        TODO("Not yet implemented")
    }

    override fun getMenuListResId(): Int {
        TODO("Not yet implemented")
    }

    override fun isPlayFragment(fragment: Fragment?): Boolean {
        TODO("Not yet implemented")
    }

    override fun cleanUserLoginInfo(activity: Activity?) {
        TODO("Not yet implemented")
    }

    override fun getPersonCenterSettingFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getCloudStorageFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getCloudStorageLoginFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getCloudStorageCreateListFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getAccountUpgradeClass(): Class<*> {
        TODO("Not yet implemented")
    }

    /**
     * This three-argument overload accepts isPadOrientation but never reads it, so it routes
     * exactly like the two-argument version below. For example, isVideo = true with
     * isPadOrientation = true still opens MyFileActivity with only isVideo set to true.
     */
    override fun goLocalFilePage(activity: Activity?, isVideo: Boolean, isPadOrientation: Boolean) {
        // Navigation happens only when the app runs embedded. Otherwise the call does nothing, and
        // the caller gets no signal that no screen opened.
        if (EmbeddedAppHelper.isEmbedded()){
         // The route string must match the path registered for the target activity. The flag is
         // sent under the key isVideo, and the activity argument is passed to navigation exactly
         // as received, including null.
         ARouter.getInstance().build("/DHLocalFileModule/activity/MyFileActivity")
             .withBoolean("isVideo",isVideo)
             .navigation(activity)
        }
    }

    /**
     * Uses the same route and the same isVideo extra as the overload above. If the path or key
     * changes, update both overloads together so they still open the same screen.
     */
    override fun goLocalFilePage(activity: Activity?, isVideo: Boolean) {
        // Applies the same embedded-only gate as the other overload, so outside embedded mode both
        // overloads do nothing.
        if (EmbeddedAppHelper.isEmbedded()){
            ARouter.getInstance().build("/DHLocalFileModule/activity/MyFileActivity")
                .withBoolean("isVideo",isVideo)
                .navigation(activity)
        }
    }

    override fun getLocalFileFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getAccessRecordFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getAccessPreviewFragment(bundle: Bundle?): Fragment {
        TODO("Not yet implemented")
    }

    override fun getDeviceListClass(isPlayback: Boolean): Class<*> {
        TODO("Not yet implemented")
    }

    /**
     * Like getAddDeviceActivity, this returns null, so callers must be ready for no door-access
     * device list class from this provider.
     */
    override fun getDoorAccessDeviceListClass(): Class<*>? = null

    override fun getPlayParentFragment(bundle: Bundle?, mode: Int): Fragment {
        TODO("Not yet implemented")
    }

    override fun getVisualRecordFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getPlaybackPictureFragment(bundle: Bundle?): Fragment {
        TODO("Not yet implemented")
    }

    override fun getContainActivityClass(): Class<*> {
        TODO("Not yet implemented")
    }

    /**
     * Always returns false, so this provider reports a non-pad layout and callers that branch on
     * pad mode take the non-pad path.
     */
    override fun isPadMode(): Boolean = false

    override fun switchContentCCTVMainActivity(activity: Activity?, fragment: Fragment?) {
        TODO("Not yet implemented")
    }

    override fun isCCTVMainActivity(activity: Activity?): Boolean {
        TODO("Not yet implemented")
    }

    override fun getCloudDeviceSelectTimeZoneFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getCloudRecordQueryFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getCloudDeviceSumTimeFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun transferEncrypt(content: String?, sn: String?): String {
        TODO("Not yet implemented")
    }

    override fun getDoorFragment(bundle: Bundle?): Fragment {
        TODO("Not yet implemented")
    }

    override fun getAddFavGroupDialogFragment(): DialogFragment {
        TODO("Not yet implemented")
    }

    override fun getAddGroupLandDialogFragment(): DialogFragment {
        TODO("Not yet implemented")
    }

    override fun getFavoriteAddClass(): Class<*> {
        TODO("Not yet implemented")
    }

    override fun getHomeFavoriteFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getFavoriteListFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getCloudAccessControlFragment(bundle: Bundle?): Fragment {
        TODO("Not yet implemented")
    }

    override fun getCloudPlaybackFragment(bundle: Bundle?): Fragment {
        TODO("Not yet implemented")
    }

    override fun getAlarmBoxFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getAccessControlFragment(bundle: Bundle?): Fragment {
        TODO("Not yet implemented")
    }

    override fun getAccessHomeFragment(rebuildHomeFragment: Boolean): Fragment {
        TODO("Not yet implemented")
    }

    override fun getVtoListFragment(rebuildHomeFragment: Boolean): Fragment {
        TODO("Not yet implemented")
    }

    override fun getAccessMessageFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun getDoorDeviceListClass(): Class<*> {
        TODO("Not yet implemented")
    }
}
