// Stand-in for the observable UI state of the architecture library that DataBindingFragment's
// stand-in comes from (not served): a value that bound layouts observe.
package com.kunminx.architecture.ui.state;

import androidx.databinding.ObservableField;

public class State<T> extends ObservableField<T> {
    public State(T value) {
        super(value);
    }
}
