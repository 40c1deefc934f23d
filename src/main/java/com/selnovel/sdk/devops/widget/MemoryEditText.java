/*
 * An autocomplete field that remembers entered values in SharedPreferences and offers them as
 * dropdown suggestions. The history list backs the adapter and is saved as one string under the
 * current key, joined by a fixed separator. setKey switches to another saved history by reloading
 * from that key.
 */
package com.selnovel.sdk.devops.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MemoryEditText extends AppCompatAutoCompleteTextView {

    private SharedPreferences prefs;
    private ArrayAdapter<String> adapter;
    private String key = "COMMON";
    private List<String> history = new ArrayList<>();

    public MemoryEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        prefs = context.getSharedPreferences(MemoryEditText.class.getSimpleName(), Context.MODE_PRIVATE);
        loadHistory();
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, history);
        setAdapter(adapter);
    }

    private void loadHistory() {
        String history = prefs.getString(key, "");
        // With nothing saved, splitting the empty default yields a single empty entry, which
        // addRecord removes before saving.
        this.history.addAll(Arrays.asList(history.split("-XOX-")));
    }

    public void addRecord(String value) {
        // Values under four characters are ignored. A repeated value is moved to the front rather
        // than stored twice.
        if (value.length() < 4)
            return;

        history.remove("");
        history.remove(value);
        // The list holds at most 100 entries. At 100, the last and oldest entry is dropped before
        // the new value goes first.
        if (history.size() == 100) {
            history.remove(99);
        }
        history.add(0, value);
        String newV = "";
        for (int i = 0; i < history.size(); i++) {
            newV += history.get(i) + (i == history.size() - 1 ? "" : "-XOX-");
        }
        prefs.edit().putString(key, newV).apply();
        setAdapter(adapter);
    }

    public void setKey(String key) {
        this.key = key;
        history.clear();
        loadHistory();
        setAdapter(adapter);
    }
}
