/*
 * AppCompatEditText subclass that adds no behaviour; its single constructor is protected and takes
 * no arguments.
 */
package com.ralrevel.widget;

import androidx.appcompat.widget.AppCompatEditText;

public class ContainsEmojiEditText extends AppCompatEditText {

    protected ContainsEmojiEditText() {
        super(null);
    }
}
