/*
 * Calls highlightText on a bare TextView and reads back the foreground colour spans it leaves. It
 * checks where each span starts and how long it is, for a plain match, for a match after a
 * character whose lowercase form is longer, and for an empty query.
 */
package com.ralrevel.device_set.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device information screen highlights what its search field holds in the device's JSON. */
@RunWith(RobolectricTestRunner.class)
public class CommonJsonActivityTest {

    @Test
    public void searchHighlightsEachMatchIgnoringCase() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // Only instantiated, never created, so highlightText runs without the screen's layout.
        CommonJsonActivity screen = new CommonJsonActivity();

        screen.highlightText(view, "{\"name\": \"Door NAME\"}", "name", Color.RED, Color.YELLOW);
        Spanned text = (Spanned) view.getText();
        Set<Integer> starts = new TreeSet<>();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            starts.add(text.getSpanStart(span));
            // Every span is four characters long, the length of the query.
            assertEquals(4, text.getSpanEnd(span) - text.getSpanStart(span));
        }
        // In the text, the n of name sits at index 2 and the N of NAME at index 15, after the ten
        // characters before Door's D and the five of "Door ".
        assertEquals(Set.of(2, 15), starts);

        // A capital dotted I lowercases to two chars; the match still starts where it stands.
        screen.highlightText(view, "{\"name\": \"\u0130zmir Name\"}", "name", Color.RED, Color.YELLOW);
        text = (Spanned) view.getText();
        starts.clear();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            starts.add(text.getSpanStart(span));
        }
        assertEquals(Set.of(2, 16), starts);

        screen.highlightText(view, "{\"name\": 1}", "", Color.RED, Color.YELLOW);
        // With an empty query the text is set unchanged.
        assertEquals("{\"name\": 1}", view.getText().toString());
    }
}
