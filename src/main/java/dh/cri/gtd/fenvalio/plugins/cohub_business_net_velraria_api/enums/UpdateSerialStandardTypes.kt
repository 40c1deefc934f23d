/*
 * Maps a numeric key to its standard label, falling back to "UNKNOWN" for unmatched keys, e.g.
 * standardOf(3) gives "PN" and standardOf(9) gives "UNKNOWN".
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

enum class UpdateSerialStandardTypes(private val key: Int, private val standard: String) {
    P(1, "P"),
    N(2, "N"),
    PN(3, "PN"),
    NP(4, "NP"),
    S(5, "S"),
    UNKNOWN(0, "UNKNOWN");

    companion object {
        fun standardOf(key: Int): String =
            values().firstOrNull { it.key == key }?.standard
                ?: UNKNOWN.standard
    }
}
