@file:JvmName("StringTrimmer")

package app.bytes

// Decodes the bytes as UTF-8 and strips leading/trailing characters up to and including ' '
fun ByteArray.trimBytesToString(): String {
    // Malformed UTF-8 becomes U+FFFD, which sorts above ' ' and is kept.
    return String(this, Charsets.UTF_8).trim { it <= ' ' }
}
