/*
 * Maps stream kinds to fixed integer values 1 to 3 and back; an unknown integer maps to null.
 */
package com.android.dhsdk.play.common;

public enum StreamType {

    eMain(1),

    eAssert(2),

    eThird(3);

    private int value;

    StreamType() {
        this(Counter.next);
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int parseToInt(StreamType s) {
        return s.value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Also records value + 1 in Counter.next, which the no-arg constructor would use to number a
     * constant one past the previous.
     */
    StreamType(int value) {
        this.value = value;
        Counter.next = value + 1;
    }

    public static StreamType getValue(int type) {

        StreamType[] types = values();

        for (StreamType streamType : types) {
            if (streamType.value == type) {
                return streamType;
            }
        }

        return null;

    }

    static class Counter {

        static int next = 0;
    }

}
