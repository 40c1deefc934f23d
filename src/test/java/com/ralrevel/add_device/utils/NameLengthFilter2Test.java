package com.ralrevel.add_device.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;

/** The name that the user gives a newly added device: no emoji or reserved characters, at most 63 (CJK 3, others 2). */
public class NameLengthFilter2Test {

    private static CharSequence type(String typed, String field) {
        return new NameLengthFilter2().filter(typed, 0, typed.length(), new SpannedString(field), field.length(), field.length());
    }

    @Test
    public void typedNameIsCleanedAndCutToTheLimit() {
        assertNull(type("Gate 1", "Front "));
        assertEquals("Gate1", type("Ga\uD83D\uDE00te/1?", ""));
        assertEquals("", type("\uD83D\uDE00", ""));
        String thirty = "abcdefghijklmnopqrstuvwxyzabcd";
        assertEquals("x", type("xy", thirty)); // 60 used: one more 2 fits, a second doesn't
        assertEquals("\u95e8", type("\u95e8\u95e8", thirty.substring(1))); // 58 used: one CJK 3 fits
    }
}
