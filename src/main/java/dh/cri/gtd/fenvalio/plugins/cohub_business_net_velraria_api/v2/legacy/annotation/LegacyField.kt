package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.legacy.annotation

/**
 * 标记字段需要进行Legacy处理
 *
 */
@Target(AnnotationTarget.PROPERTY)
annotation class LegacyField
