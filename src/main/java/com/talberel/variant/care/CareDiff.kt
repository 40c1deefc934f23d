/*
 * Supplies one product variant's answers to IVariantDiff. It is registered with ARouter at a fixed
 * path, so callers obtain it by route instead of constructing it. Most methods return fixed flags
 * or newly built lists of integer codes or DeviceRepository type constants, and the class holds no
 * state between calls. isCivilian classifies a device type string by substring matching, while
 * checkSoftAppInit reads a flag on DeviceRepository's add-device info. getQuickEntrance builds a
 * small view that forwards clicks to two caller-supplied listeners, and getLocalFileDateFormat
 * rearranges a dash-separated file name.
 */
package com.talberel.variant.care

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalletia.R
import com.mm.android.care.variant.IVariantDiff
import app.session.DeviceRepository

/**
 * ARouter maps this path to the class, so a lookup by the path yields an instance typed as
 * IVariantDiff.
 */
@Route(path = "/VariantModule/care_provider/VariantDiffProvider")
class CareDiff : IVariantDiff {
    override fun isSupportCompanyCert(): Boolean {
        return true
    }

    /**
     * The result follows whatever device DeviceRepository currently holds as add-device info, so
     * it can change between calls without anything in this class changing.
     */
    override fun checkSoftAppInit(): Boolean {
        return DeviceRepository.getAddDeviceInfo().isCivilian
    }

    override fun isSupportTimezoneSetting(): Boolean {
        return true
    }

    override fun isOversea(): Boolean {
        return true
    }

    /**
     * A new mutable list is built on every call, so a caller may change its copy without affecting
     * later calls; entries keep the order written here.
     */
    override fun getNetWorkFunctionList(): List<Int> {
        return arrayListOf(
            9,
            10,
            16,
            15,
            17,
            18,
            19,
            8,
            9,
            20,
            21,
            22,
            11,
            13,
            12,
            23,
            14,
        )
    }


    /**
     * Each check uses Kotlin's String containment, not equality, so any type string that merely
     * contains one of these constants counts. The first hit returns true, so the order changes
     * which check matches but not the result. A null type returns false, and a type that matches
     * none of the checks falls through to false.
     */
    override fun isCivilian(deviceType: String?): Boolean {
        if (deviceType == null) {
            return false
        }
        if (DeviceRepository.DOORBELL in deviceType) {
            return true
        }
        if (DeviceRepository.BELLRING in deviceType) {
            return true
        }
        if (DeviceRepository.VTH in deviceType) {
            return true
        }
        if (DeviceRepository.ASC in deviceType) {
            return true
        }
        if (DeviceRepository.L26 in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_L46_W452AD in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_A42 in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_H3A in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_H2C in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_H3B in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_P3B in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_C3A in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_F3D in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_T3D in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_H3D in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_P3D in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_C2K in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_P2AE in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_P5AE in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_P2D in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_P2D_POE in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_HFW2441DG_4G_SP in deviceType) {
            return true
        }
        if (DeviceRepository.C26 in deviceType) {
            return true
        }
        if (DeviceRepository.CODE_ADC2W in deviceType) {
            return true
        }
        if (DeviceRepository.DB in deviceType) {
            return true
        }
        if (DeviceRepository.DS in deviceType) {
            return true
        }
        if (DeviceRepository.DS21 in deviceType) {
            return true
        }
        if (DeviceRepository.CODE_IPC_C26E in deviceType) {
            return true
        }
        if (DeviceRepository.CODE_IPC_L26 in deviceType) {
            return true
        }
        if (DeviceRepository.ARC3000H in deviceType) {
            return true
        }
        if (DeviceRepository.ARC3800H in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_F26F in deviceType) {
            return true
        }
        if (DeviceRepository.IPC_F46FP in deviceType) {
            return true
        }
        if (DeviceRepository.DB6I in deviceType) {
            return true
        }
        return false
    }

    override fun getQuickEntrance(
        context: Context?,
        netWorkEntranceClick: View.OnClickListener?,
        alarmEntranceClick: View.OnClickListener?
    ): View {
        // The view is inflated with a null parent and attachToRoot false, so it is returned
        // detached and the caller must add it to its own container.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_care_quick_entrance, null, false)

        val netWorkEntrance = rootView.findViewById<View>(R.id.lv_entrance_network)
        // The lambda wraps a nullable callback. The entrance stays clickable but does nothing when
        // netWorkEntranceClick is null, and otherwise the clicked view is passed straight through.
        netWorkEntrance.setOnClickListener {
            netWorkEntranceClick?.onClick(it)
        }

        val alarmEntrance = rootView.findViewById<View>(R.id.lv_entrance_alarm)
        // This works like the network entrance: a null alarmEntranceClick makes the click a no-op.
        alarmEntrance.setOnClickListener {
            alarmEntranceClick?.onClick(it)
        }
        return rootView
    }

    /**
     * Returns the type constants themselves, not substring patterns. A new list is created per
     * call.
     */
    override fun getSupportIntrusionHUBTypes(): List<String> {
        return arrayListOf(
            DeviceRepository.ALARMBOX,
            DeviceRepository.ARC3800H,
            DeviceRepository.ARC3408H,
            DeviceRepository.ARC3808H
        )
    }

    override fun getSupportVideoDoorTypes(): List<String> {
        return arrayListOf(
            DeviceRepository.DOORDEVICES,
            DeviceRepository.VTH,
            DeviceRepository.VTS
        )
    }

    /**
     * The blank lines only group the constants visually. The list is flat, and its order is the
     * order written.
     */
    override fun getSupportDetectorTypes(): List<String> {
        return arrayListOf(
            DeviceRepository.GATEMAGNETISML,
            DeviceRepository.GATEMAGNETISM,
            DeviceRepository.GATEMAGNETISMPRO,
            DeviceRepository.GATEDOORDETECTOR2PLUS,
            DeviceRepository.GATEDUAL,
            DeviceRepository.GATEPIR,
            DeviceRepository.GATEPIRCAM,
            DeviceRepository.GATEOUTPIRCAM,

            DeviceRepository.GATEGLASSBREAK,
            DeviceRepository.GATEWATER,
            DeviceRepository.GATESMOKE,
            DeviceRepository.GATECO,

            DeviceRepository.GATEWARNING,
            DeviceRepository.GATEOUTWARNING,
            DeviceRepository.GATEEXTERNALSIREN2,
            DeviceRepository.GATEEXTERNALSIREN2PRO,
            DeviceRepository.GATETALKWARNING,
            DeviceRepository.GATEINTERCOMSPEAKER,
            DeviceRepository.GATECONTROL,
            DeviceRepository.GATESINGLECHECKBUTTON,
            DeviceRepository.GATEDOUBLECHECKBUTTON,

            DeviceRepository.GATEKEYBOARD,
            DeviceRepository.GATELCDKEYBOARD,
            DeviceRepository.GATERELAY,
            DeviceRepository.GATEDUALRELAY,
            DeviceRepository.GATEWALLSWITCH,
            DeviceRepository.GATESMARTSWITCH,
            DeviceRepository.GATESMARTSWITCH2,
            DeviceRepository.GATEREPEATER,
            DeviceRepository.GATEREPEATERPRO,
            DeviceRepository.GATESINGLECHANNEL,
            DeviceRepository.GATESINGLECHANNELPRO,
            DeviceRepository.GATEMULTICHANNEl,

            DeviceRepository.GATEEXTERNALCURTAIN,

            DeviceRepository.GATECURTAIN,
            DeviceRepository.GATEWIN2PIR
        )
    }

    /**
     * Nothing is set up here, so calling it has no effect and no other method depends on it having
     * run.
     */
    override fun init(context: Context?) {
    }

    override fun updateSiteCustomerVisibility(view: View?, customerView: View?) {
        // The view argument is ignored, and the customer view is always shown. A null customerView
        // makes this a no-op.
        customerView?.visibility = View.VISIBLE
    }

    override fun contactType(): Int = 1

    override fun getSiteFunctionList(): List<Int> {
        val functionList = arrayListOf<Int>()
        functionList.add(1)
        functionList.add(2)
        functionList.add(4)
        functionList.add(5)
        functionList.add(6)
        return functionList
    }

    /**
     * Scenes 1 and 3 share the warning tip, and scene 2 gets the network tip. Any other scene
     * yields -1, which is not a string resource id, so callers have to check for it before
     * resolving text.
     */
    override fun getInputSnTipWithScene(currentScene: Int): Int {
        return when(currentScene) {
            1, 3 -> R.string.mobile_device_scene_warn_tip
            2 -> R.string.mobile_device_scene_net_tip
            else -> -1
        }
    }

    /**
     * Holds the same codes as getSiteFunctionList with 3 appended last, giving [1, 2, 4, 5, 6, 3].
     */
    override fun getSiteAlarmFunctionList(): List<Int> {
        val functionList = arrayListOf<Int>()
        functionList.add(1)
        functionList.add(2)
        functionList.add(4)
        functionList.add(5)
        functionList.add(6)
        functionList.add(3)
        return functionList
    }


    // Swaps the first and third dash-separated parts: "a-b-c" becomes "c/b/a"
    override fun getLocalFileDateFormat(fileName: String?): String {
        // A null name returns an empty string rather than throwing.
        if (fileName == null) {
            return ""
        }
        // The name must split into at least three parts so that indexes 0 to 2 exist. Any parts
        // after the third are joined on with no separator, so "a-b-c-d" becomes "c/b/ad".
        val split = fileName.split("-").toMutableList()

        val temp = split[0]
        split[0] = split[2]
        split[2] = "/$temp"
        split[1] = "/${split[1]}"

        var date = ""
        // Concatenation adds no separators of its own. The slashes come only from the prefixes set
        // on parts 1 and 2 above.
        split.forEach {
            date += it
        }
        return date
    }
}
