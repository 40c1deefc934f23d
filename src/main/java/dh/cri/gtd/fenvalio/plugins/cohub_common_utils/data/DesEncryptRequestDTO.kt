/*
 * Request for DES encryption holding the data, key and transformation string, each empty by
 * default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data

class DesEncryptRequestDTO {
    /**
     * 待加密的数据
     */
    var toBeEncryptedCode: String = ""

    /**
     * DES密钥
     */
    var desKey: String = ""

    /**
     * DES模式填充模式
     */
    var transformation: String = ""
}
