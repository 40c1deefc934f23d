package com.talberel.jaltenia.actionsheet

/**
 * An action sheet item.
 *
 */
 open class ActionSheetItem(text: String? = null, icon: Int = 0) {

    /**
     * @return Text of this item.
     */
    var text: String? = text
        /**
         * The setters are private, so text and icon can only change inside this class.
         */
        private set

    /**
     * @return Icon of this item.
     */
    var icon: Int = icon
        private set

}
