package callback

import java.util.Objects

/** Result of an automatic log export: error is null on success. */
interface ClipRect {
    fun onResult(result: Objects?, error: Error?)
}
