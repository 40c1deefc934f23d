package com.talberel.jaltenia.actionsheet

/**
 * An action sheet item.
 *
 */
 open class ActionSheetItem {

    /**
     * @return Text of this item.
     */
    var text: String? = null
        /**
         * The setters are private, so text and icon can only change inside this class.
         */
        private set

    /**
     * @return Icon of this item.
     */
    var icon: Int = 0
        private set

}
