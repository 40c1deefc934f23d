package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk

/**
 * Type Converters for NetSdk Framework
 * Provides conversion between Kotlin collections, strings and primitive arrays
 */
object TypeConverters {

    // String conversions

    /**
     * Convert String to byte array with fixed size
     */
    fun stringToByteArray(str: String, size: Int): ByteArray {
        // The result is always exactly size bytes; "ab" with size 4 gives [97, 98, 0, 0].
        val bytes = ByteArray(size)
        val strBytes = str.toByteArray(Charsets.UTF_8)
        // copyInto throws IndexOutOfBoundsException when the UTF-8 form is longer than size.
        // Length counts bytes, so "é" takes 2. A string filling all size bytes gets no trailing
        // zero.
        strBytes.copyInto(bytes, 0)
        return bytes
    }

    /**
     * Convert String to char array with fixed size
     */
    fun stringToCharArray(str: String, size: Int): CharArray {
        val chars = CharArray(size)
        val strChars = str.toCharArray()
        // Same padding and overflow rules as stringToByteArray, but counted in UTF-16 chars, not
        // bytes.
        strChars.copyInto(chars, 0)
        return chars
    }

    /**
     * Convert byte array to String, trimming trailing null characters
     */
    fun byteArrayToString(bytes: ByteArray): String {
        // Only trailing NULs are removed: bytes "a\0b\0\0" decode to "a\0b". Malformed or cut-off
        // UTF-8 sequences decode to U+FFFD.
        return String(bytes, Charsets.UTF_8).trimEnd('\u0000')
    }

    /**
     * Convert char array to String, trimming trailing null characters
     */
    fun charArrayToString(chars: CharArray): String {
        return String(chars).trimEnd('\u0000')
    }

    /**
     * Convert byte array 2D to List<String>
     */
    fun byteArray2DToStringList(arrays: Array<ByteArray>): List<String> {
        return arrays.map { byteArrayToString(it) }
    }

    /**
     * Convert List<String> to byte array 2D
     */
    fun stringListToByteArray2D(list: List<String>, itemSize: Int): Array<ByteArray> {
        // Each item follows the stringToByteArray rules, so one over-long string makes the whole
        // call throw.
        return list.map { stringToByteArray(it, itemSize) }.toTypedArray()
    }

    /**
     * Convert List<String> to byte array 2D with fixed dimensions
     */
    fun stringListToByteArray2DSized(list: List<String>, arrayCount: Int, itemSize: Int): Array<ByteArray> {
        // There are always arrayCount rows; rows beyond the list's length stay all zeros.
        val arrays = Array(arrayCount) { ByteArray(itemSize) }
        // Extra list items are dropped, but an item longer than itemSize still throws.
        list.take(arrayCount).forEachIndexed { index, value ->
            value.toByteArray(Charsets.UTF_8).copyInto(arrays[index], 0)
        }
        return arrays
    }

    // Boolean conversions

    /**
     * Convert Boolean to byte (0=false, 1=true)
     */
    fun booleanToByte(value: Boolean): Byte = if (value) 1 else 0

    /**
     * Convert byte to Boolean
     */
    fun byteToBoolean(value: Byte): Boolean = value.toInt() != 0

    /**
     * Convert List<Boolean> to byte array
     */
    fun booleanListToByteArray(list: List<Boolean>): ByteArray {
        return list.map { if (it) 1.toByte() else 0.toByte() }.toByteArray()
    }

    /**
     * Convert byte array to List<Boolean>
     */
    fun byteArrayToBooleanList(bytes: ByteArray): List<Boolean> {
        // Any nonzero byte, negative ones included, reads as true.
        return bytes.toList().map { it.toInt() != 0 }
    }

    /**
     * Convert byte array to List<Int>
     */
    fun byteArrayToIntList(bytes: ByteArray): List<Int> {
        // Bytes are signed, so 0xFF becomes -1, not 255.
        return bytes.toList().map { it.toInt() }
    }

    /**
     * Convert List<Boolean> to byte array with fixed size
     */
    fun booleanListToByteArraySized(list: List<Boolean>, size: Int): ByteArray {
        // Sized variants share one rule: items past size are dropped, and missing slots keep zero
        // (false for booleans).
        val bytes = ByteArray(size)
        list.take(size).forEachIndexed { index, value ->
            bytes[index] = if (value) 1 else 0
        }
        return bytes
    }

    /**
     * Convert BooleanArray to List<Boolean>
     */
    fun booleanArrayToList(value: BooleanArray): List<Boolean> = value.toList()

    /**
     * Convert List<Boolean> to BooleanArray
     */
    fun booleanListToBooleanArray(list: List<Boolean>): BooleanArray = list.toBooleanArray()

    /**
     * Convert List<Boolean> to BooleanArray with fixed size
     */
    fun booleanListToBooleanArraySized(list: List<Boolean>, size: Int): BooleanArray {
        val bools = BooleanArray(size)
        list.take(size).forEachIndexed { index, value ->
            bools[index] = value
        }
        return bools
    }

    // Numeric array conversions (primitive arrays)

    /**
     * Convert IntArray to List<Int>
     */
    fun intArrayToList(value: IntArray): List<Int> = value.toList()

    /**
     * Convert List<Int> to IntArray
     */
    fun intListToIntArray(list: List<Int>): IntArray = list.toIntArray()

    /**
     * Convert List<Int> to ByteArray
     */
    fun intListToByteArray(list: List<Int>): ByteArray {
        // toByte keeps only the low 8 bits: 200 becomes -56 and 256 becomes 0.
        return list.map { it.toByte() }.toByteArray()
    }

    /**
     * Convert List<Int> to ByteArray with fixed size
     */
    fun intListToByteArraySized(list: List<Int>, size: Int): ByteArray {
        val bytes = ByteArray(size)
        // Same truncate-and-pad rule, plus the 8-bit wrap of intListToByteArray.
        list.take(size).forEachIndexed { index, value ->
            bytes[index] = value.toByte()
        }
        return bytes
    }

    /**
     * Convert List<Int> to IntArray with fixed size
     */
    fun intListToIntArraySized(list: List<Int>, size: Int): IntArray {
        val ints = IntArray(size)
        list.take(size).forEachIndexed { index, value ->
            ints[index] = value
        }
        return ints
    }

    /**
     * Convert LongArray to List<Long>
     */
    fun longArrayToList(value: LongArray): List<Long> = value.toList()

    /**
     * Convert List<Long> to LongArray
     */
    fun longListToLongArray(list: List<Long>): LongArray = list.toLongArray()

    /**
     * Convert List<Long> to LongArray with fixed size
     */
    fun longListToLongArraySized(list: List<Long>, size: Int): LongArray {
        val longs = LongArray(size)
        list.take(size).forEachIndexed { index, value ->
            longs[index] = value
        }
        return longs
    }

    /**
     * Convert FloatArray to List<Float>
     */
    fun floatArrayToList(value: FloatArray): List<Float> = value.toList()

    /**
     * Convert List<Float> to FloatArray
     */
    fun floatListToFloatArray(list: List<Float>): FloatArray = list.toFloatArray()

    /**
     * Convert List<Float> to FloatArray with fixed size
     */
    fun floatListToFloatArraySized(list: List<Float>, size: Int): FloatArray {
        val floats = FloatArray(size)
        list.take(size).forEachIndexed { index, value ->
            floats[index] = value
        }
        return floats
    }

    /**
     * Convert DoubleArray to List<Double>
     */
    fun doubleArrayToList(value: DoubleArray): List<Double> = value.toList()

    /**
     * Convert List<Double> to DoubleArray
     */
    fun doubleListToDoubleArray(list: List<Double>): DoubleArray = list.toDoubleArray()

    /**
     * Convert List<Double> to DoubleArray with fixed size
     */
    fun doubleListToDoubleArraySized(list: List<Double>, size: Int): DoubleArray {
        val doubles = DoubleArray(size)
        list.take(size).forEachIndexed { index, value ->
            doubles[index] = value
        }
        return doubles
    }

    /**
     * Convert ShortArray to List<Short>
     */
    fun shortArrayToList(value: ShortArray): List<Short> = value.toList()

    /**
     * Convert List<Short> to ShortArray
     */
    fun shortListToShortArray(list: List<Short>): ShortArray = list.toShortArray()

    /**
     * Convert List<Short> to ShortArray with fixed size
     */
    fun shortListToShortArraySized(list: List<Short>, size: Int): ShortArray {
        val shorts = ShortArray(size)
        list.take(size).forEachIndexed { index, value ->
            shorts[index] = value
        }
        return shorts
    }

    /**
     * Convert CharArray to List<Char>
     */
    fun charArrayToCharList(chars: CharArray): List<Char> = chars.toList()

    /**
     * Convert List<Char> to CharArray
     */
    fun charListToCharArray(list: List<Char>): CharArray = list.toCharArray()

    // The same conversions in receiver form, for mappers that call them inside TypeConverters.run { }.
    @JvmName("stringToByteArrayOf")
    fun String.stringToByteArray(size: Int): ByteArray = stringToByteArray(this, size)

    @JvmName("byteArrayToStringOf")
    fun ByteArray.byteArrayToString(): String = byteArrayToString(this)

    @JvmName("intArrayToListOf")
    fun IntArray.intArrayToList(): List<Int> = intArrayToList(this)

    @JvmName("intListToIntArraySizedOf")
    fun List<Int>.intListToIntArraySized(size: Int): IntArray = intListToIntArraySized(this, size)
}
