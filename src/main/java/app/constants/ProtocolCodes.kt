package app.constants

class ProtocolCodes {
    /**
     * The codes are exposed as strings, so compare them against text, not numbers.
     */
    companion object {
        /** protocol code: 1 */
        val oneCode get() = "1"

        /** protocol code: 7 */
        val sevenCode get() = "7"

        /** protocol code: 17 */
        val seventeenCode get() = "17"
    }
}
