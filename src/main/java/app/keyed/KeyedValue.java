/*
 * Adds a key of type K, fixed at construction, to BaseValue.
 */
package app.keyed;

import base.BaseValue;

public abstract class KeyedValue<K, T> extends BaseValue<T> {
    final K key;

    protected KeyedValue(K key) {
        this.key = key;
    }
}
