/*
 * LinkedList capped at a length set by the first init call; add removes the head before appending
 * once full, so with length 3 a fourth add drops the oldest element.
 */
package com.kunminx.architecture.domain.queue;

import java.util.LinkedList;

/**
 * 固定长度的列表：新元素从尾部加入，超出最大长度时移除头部的元素。
 */

public class FixedLengthList<T> extends LinkedList<T> {

    private QueueCallback<T> queueCallback;
    private int maxLength;
    private boolean hasBeenInit;

    @Override
    public boolean add(T t) {
        if ((size() + 1) > maxLength) super.removeFirst();
        return super.add(t);
    }

    public final void init(int maxLength, QueueCallback<T> queueCallback) {
        if (!hasBeenInit) {
            this.maxLength = maxLength;
            hasBeenInit = true;
        }
    }

    public interface QueueCallback<T> {

    }

}
