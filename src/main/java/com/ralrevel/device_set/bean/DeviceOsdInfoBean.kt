/*
 * Holds a device's on-screen overlay settings: enable flags, overlay text, title rectangles,
 * time/date formats and caps. copy() makes a working bean for editing, and equalsBean() compares
 * it with another bean to detect changes.
 */
package com.ralrevel.device_set.bean

/**
 * @description  视频叠加
 */
class DeviceOsdInfoBean {

 //实际
 var enable = false
 var osd: String? = null
 var channelTitleRect:MutableList<Int>? = null
 var enableOsdLogo = false
 var timeTitle: OsdTimeInfoBean? = null
 var caps: OsdCapsBean? = null

 /**
  * Time-title fields go into a fresh OsdTimeInfoBean, so a null source gives false flags and null
  * formats; rectangle lists are shared references.
  */
 fun copy(): DeviceOsdInfoBean {
   return DeviceOsdInfoBean().apply {
   this.enable = this@DeviceOsdInfoBean.enable
   this.osd = this@DeviceOsdInfoBean.osd
   this.channelTitleRect = this@DeviceOsdInfoBean.channelTitleRect
   this.enableOsdLogo= this@DeviceOsdInfoBean.enableOsdLogo
   this.timeTitle= OsdTimeInfoBean().apply {
    this.enable = this@DeviceOsdInfoBean?.timeTitle?.enable== true
    this.showWeek = this@DeviceOsdInfoBean?.timeTitle?.showWeek == true
    this.timeFormat = this@DeviceOsdInfoBean?.timeTitle?.timeFormat
    this.dateFormat = this@DeviceOsdInfoBean?.timeTitle?.dateFormat
    this.timeTitleRect = this@DeviceOsdInfoBean?.timeTitle?.timeTitleRect
   }
  }

 }

 fun equalsBean(otherOsdInfoBean: DeviceOsdInfoBean?): Boolean {
  var isSame =
    otherOsdInfoBean != null && enable == otherOsdInfoBean.enable
  if (osd != otherOsdInfoBean?.osd) {
   isSame = false
  }
  if (timeTitle?.enable != otherOsdInfoBean?.timeTitle?.enable) {
   isSame = false
  }
  if (timeTitle?.showWeek != otherOsdInfoBean?.timeTitle?.showWeek) {
   isSame = false
  }
  if (timeTitle?.timeFormat != otherOsdInfoBean?.timeTitle?.timeFormat) {
   isSame = false
  }
  if (timeTitle?.dateFormat != otherOsdInfoBean?.timeTitle?.dateFormat) {
   isSame = false
  }
  // Rectangles differ only when this bean's list is non-null; a null list here matches anything.
  if (channelTitleRect != null && channelTitleRect != otherOsdInfoBean?.channelTitleRect)
  {
   isSame = false
  }
  if (timeTitle?.timeTitleRect != null && timeTitle?.timeTitleRect != otherOsdInfoBean?.timeTitle?.timeTitleRect) {
   isSame = false
  }
  // A null other bean always yields false.
  return isSame&&(otherOsdInfoBean != null && enableOsdLogo == otherOsdInfoBean.enableOsdLogo)
 }

}
