package app.config3

/** The temporary upload credentials in the log-hub STS reply (Gson bean, all fields optional). */
data class StsData(
    val accessKeyId: String? = null,
    val accessKeySecret: String? = null,
    val securityToken: String? = null,
    val expiration: String? = null,
    val bucket: String? = null,
    val endpoint: String? = null,
    val objectKey: String? = null
)
