package observer;

import androidx.lifecycle.Observer;

/** A source of results that drops an observer it was given, when its owner goes. */
public interface ObserverDetacher<T> {
    void removeObserver(Observer<T> observer);
}
