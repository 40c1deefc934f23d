/*
 * Serves as a scene provider that reports no space. Space lookups and changeSpace return null,
 * transformDevice returns null, and each role-support check answers false. Listener registration,
 * init and the space-switching calls do nothing, so no scene events are ever produced.
 */
package dh.product.gtd.mobile.android.dmssaccess.provider

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galtedex.protocol.router.scene.ISceneProvider
import com.galtedex.protocol.router.scene.SceneBean
import listener.SceneListener

class DefaultSceneProvider : ISceneProvider {
    override fun transformDevice(deviceId: String, toCompanyId: String): Any? {
        return null
    }

    override fun isRoleSupportAllFunction(): Boolean {
        return false
    }

    /**
     * No switch takes place, and null signals that no scene was selected.
     */
    override fun changeSpace(companyId: String): SceneBean? {
        return null
    }

    /**
     * This and exchangeMainViewSpace leave the main view unchanged.
     */
    override fun refreshMainViewSpace(companyId: String) {}

    override fun exchangeMainViewSpace(companyId: String) {}

    override fun getCurrentCompanyId(): String = ""

    /**
     * False for every id.
     */
    override fun isCurrentCompany(companyId: String): Boolean {
        return false
    }

    /**
     * This and the isRoleSupport checks below all return false, so role-gated features stay
     * hidden.
     */
    override fun isCurrentSpaceSuperManager(): Boolean {
        return false
    }

    override fun isRoleSupportDoorAccess(): Boolean {
        return false
    }

    override fun isRoleSupportPassConfig(): Boolean {
        return false
    }

    override fun isRoleSupportPassFlow(): Boolean {
        return false
    }

    override fun isRoleSupportDevManager(): Boolean {
        return false
    }

    override fun isRoleSupportElecMonitor(): Boolean {
        return false
    }

    override fun isRoleSupportAlarmHost(): Boolean {
        return false
    }

    override fun isRoleSupportPTZ(): Boolean {
        return false
    }

    override fun isRoleSupportVideo(): Boolean {
        return false
    }

    override fun isRoleSupportRecord(): Boolean {
        return false
    }

    override fun isRoleSupportTalk(): Boolean {
        return false
    }

    override fun isRoleSupportNetwork(): Boolean {
        return false
    }

    override fun isRoleSupportDownLoadCut(): Boolean {
        return false
    }

    override fun getSpace(): SceneBean? {
        return null
    }

    /**
     * Because this is null, a home provider that reads isToCScene or toC through a safe call sees
     * no ToC scene and decides from projectConfig alone.
     */
    override fun getCurrentSpaceInfo(): SceneBean? {
        return null
    }

    /**
     * A new blank Fragment is returned each time, so callers still get a non-null fragment to
     * attach.
     */
    override fun getFunctionFragment(sceneBean: SceneBean): Fragment {
        return Fragment()
    }

    override fun init(context: Context?) {}

    override fun showSceneListView(scene: SceneBean, activity: FragmentActivity) {}

    /**
     * The listener is not stored, so it will never receive callbacks, and removeSceneListener has
     * nothing to undo.
     */
    override fun addSceneListener(listener: SceneListener) {
    }

    override fun removeSceneListener(listener: SceneListener) {
    }

    override fun updateSpace(bean: SceneBean) {
    }
}
