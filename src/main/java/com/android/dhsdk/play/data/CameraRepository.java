/*
 * Stores CameraInfo items in one ArrayList whose order is the display order, and reports positions
 * in that list to its caller. getAll hands out the live list, so changes made through the
 * repository show up in any list reference a caller already holds.
 */
package com.android.dhsdk.play.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraRepository implements Repository<CameraInfo> {

    private final List<CameraInfo> cameraList = new ArrayList<>();

    public CameraRepository() {

    }

    @Override
    public int add(CameraInfo item) {
        cameraList.add(item);
        // The appended item is last, so its position is the size minus one.
        return cameraList.size() - 1;
    }

    @Override
    public void addAll(List<CameraInfo> cameras) {
        // Replaces the contents rather than adding to them; appendAll is the adding form.
        cameraList.clear();
        cameraList.addAll(cameras);
    }

    @Override
    public void appendAll(List<CameraInfo> cameras) {
        cameraList.addAll(cameras);
    }

    @Override
    public CameraInfo get(int index) {
        // Null only for an empty list; an out-of-range index on a non-empty list throws from
        // ArrayList.
        if (!cameraList.isEmpty()) {
            return cameraList.get(index);
        }
        return null;
    }

    @Override
    public List<CameraInfo> getAll() {
        return cameraList;
    }

    @Override
    public int indexOf(CameraInfo item) {
        if (!cameraList.isEmpty()) {
            return cameraList.indexOf(item);
        }
        return -1;
    }

    @Override
    public boolean move(int fromPos, int desPos) {
        // desPos is a position in the list after the item is taken out: in a list of 4, move(0, 3)
        // puts the first item last. Both positions must be below the current size, otherwise the
        // result is false.
        if (fromPos == desPos) return true;
        if (fromPos < cameraList.size() && desPos < cameraList.size()) {
            CameraInfo remove = cameraList.remove(fromPos);
            if (remove != null) {
                cameraList.add(desPos, remove);
                return true;
            }
        }
        return false;
    }

    @Override
    public int remove(CameraInfo cameraInfo) {
        // Returns the position the item held before removal, or -1 when it is absent.
        int index = cameraList.indexOf(cameraInfo);
        if (index != -1) {
            cameraList.remove(cameraInfo);
        }
        return index;
    }

    @Override
    public void removeAll() {
        cameraList.clear();
    }

    @Override
    public void replace(int pos, CameraInfo cameraInfo) {
        if (pos < cameraList.size()) {
            cameraList.set(pos, cameraInfo);
        }
    }

    @Override
    public boolean swap(int fromPos, int desPos) {
        if (fromPos==desPos)return true;
        if (fromPos < cameraList.size() && desPos < cameraList.size()) {
            Collections.swap(cameraList, fromPos, desPos);
            return true;
        }
        return false;
    }

    @Override
    public void removeAll(List<CameraInfo> cameras) {
        cameraList.removeAll(cameras);
    }

    @Override
    public void add(int pos, CameraInfo cameraInfo) {
        cameraList.add(pos, cameraInfo);
    }

    @Override
    public void remove(int position) {
        cameraList.remove(position);
    }

}
