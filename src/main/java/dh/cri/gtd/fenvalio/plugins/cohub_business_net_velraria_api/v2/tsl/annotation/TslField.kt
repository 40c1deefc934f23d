/*
 * Declares a parameterless marker annotation that may only be placed on properties.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.tsl.annotation

@Target(AnnotationTarget.PROPERTY)
annotation class TslField()
