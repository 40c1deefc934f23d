/*
 * Mutable pair of long values held in public fields.
 */
package app.geometry;

/**
 * 两个长整型数据的封装
 */
public class LongPair {

    public long first;

    public long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
