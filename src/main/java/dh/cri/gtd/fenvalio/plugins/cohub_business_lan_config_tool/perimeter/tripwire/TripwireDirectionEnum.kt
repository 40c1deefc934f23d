/*
 * Tripwire crossing directions, each with an integer code and a display label. fromValue maps 0, 1
 * and 2 back to entries and throws IllegalArgumentException for any other code.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire

enum class TripwireDirectionEnum(
    val value: Int,
    val des: String
) {

    A2B(0, "A->B"),

    B2A(1, "A<-B"),

    AB(2, "A<->B");

    companion object {
        fun fromValue(value: Int): TripwireDirectionEnum = when(value) {
            0 -> A2B
            1 -> B2A
            2 -> AB
            else -> throw IllegalArgumentException("Invalid value: $value")
        }
    }
}
