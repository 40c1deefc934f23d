/*
 * Gives each password-reset channel a single-bit flag, so the companion function can decode a
 * device's reset-method byte into a type name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

enum class ResetPasswordTypeEnum(private val typeId: Int, val typeName: String) {
    PRESET_PHONE(0x1, "preset_phone"),        //预设手机号
    EMAIL(0x2, "email"),                      //邮箱
    XML(0x4,"xml"),                           //管局
    REGISTER_PHONE(0x8,"register_phone");     //绑定手机号


    companion object {
        /**
         * 按位匹配重置方式，返回最后一个匹配的类型名，无匹配时返回空串
         */
        @JvmStatic
        fun getTypeNameByResetPwdWay(resetPwdWay:Byte):String{
            var typeName = ""
            for (rpte in values()){
                // Entries are checked in declaration order, so a later match overwrites an earlier
                // one: 0x6 matches EMAIL and then XML, giving "xml", while 0x0 matches none and
                // gives "".
                if (rpte.typeId and resetPwdWay.toInt() == rpte.typeId){
                    typeName=rpte.typeName
                }
            }
            return typeName
        }
    }
}
