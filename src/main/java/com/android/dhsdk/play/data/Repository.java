package com.android.dhsdk.play.data;

import java.util.List;

/** An ordered store of the play windows' items, as the camera data keeps them. */
public interface Repository<T> {
    int add(T item);
    void addAll(List<T> cameras);
    void appendAll(List<T> cameras);
    T get(int index);
    List<T> getAll();
    int indexOf(T item);
    boolean move(int fromPos, int desPos);
    int remove(T cameraInfo);
    void removeAll();
    void replace(int pos, T cameraInfo);
    boolean swap(int fromPos, int desPos);
    void removeAll(List<T> cameras);
    void add(int pos, T cameraInfo);
    void remove(int position);
}
