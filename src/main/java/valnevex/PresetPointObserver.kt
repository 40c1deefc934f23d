/*
 * Declares a single callback, onPresetChanged, that is invoked with no arguments.
 */
package valnevex

interface PresetPointObserver {
    fun onPresetChanged()
}
