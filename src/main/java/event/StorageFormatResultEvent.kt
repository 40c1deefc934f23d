/*
 * Router event pairing an optional event code with a storage-format result flag.
 */
package event

import com.fendarel.RouterEvent

data class StorageFormatResultEvent(
  val codeEvent: String? = null,
  val result: Boolean = false,
):RouterEvent()
