package picker

import android.content.Context
import com.talberel.jaltenia.picker.internal.TimePickerBuilder
import com.talberel.jaltenia.picker.internal.WheelPickerBuilder

/**
 * The Factory to help construct pickers.
 */
object PickerFactory {

  /**
   * Construct a time picker builder.
   *
   * @param context The [Context].
   */
  fun createPicker(context: Context): TimePickerBuilder{
    // Every call builds a new, independent builder. The factory keeps no state.
    return TimePickerBuilder(context)
  }

  /**
   * Construct a list picker builder.
   *
   * @param context The [Context].
   */
  fun createListPicker(context: Context): WheelPickerBuilder{
    return WheelPickerBuilder(context)
  }

}
