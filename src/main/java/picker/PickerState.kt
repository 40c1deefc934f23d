/*
 * Only isSelected can be set outside this class; title, content and isEnabled cannot.
 */
package picker

open class PickerState(){

  var title:String? = null
    private set

  var content:String? = null
    private set

  var isEnabled:Boolean = false
    private set

  var isSelected:Boolean = false

}
