/*
 * Finishes a single-channel save by clearing loading and busy first, then either passing the
 * stored error to onFailure or confirming success and refreshing the saved baselines.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.util.Log

import com.mm.android.mobilecommon.utils.ToastUtil

import kotlin.jvm.internal.Ref

internal suspend fun saveConfigToDeviceResult(single: PageQuickBoundaryConfigOfSingle, saveError: Ref.ObjectRef<Exception?>, onFailure: ((Exception) -> Unit)?,onSuccess: (() -> Unit)?){
                single.hideLoadingOf()
                single.setConfigBusy(false)
                val err = saveError.element
                // A failure returns early, so the snapshot and original name keep their pre-save
                // values.
                if (err != null) {
                    onFailure?.invoke(err)
                    return
                }
                ToastUtil.show(single.getContextOf(), single.getContextOf().resources
                    .getString(res.StringIds.saveConfigSuccess))
                single.commitDeviceName()
                // A null boundary config passes a null snapshot, and the original name is then
                // read from the edit field.
                single.setSavedConfigSnapshot(single.getBoundaryConfigOf()?.snapshot())
                single.setOriginalDeviceName(single.deviceNameEditText?.text?.toString())
                Log.i("Boundary.ConfigOfSingle", "saveConfigToDevice: snapshot updated, originalDeviceName=${single.getOriginalDeviceNameOf()}")
                onSuccess?.invoke()
            }
