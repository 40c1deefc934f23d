/*
 * Registration goes through registerObserver and unregisterObserver inherited from
 * android.database.Observable, which throw on a null observer, on registering one twice and on
 * removing one never registered.
 */
package com.android.dhsdk.play.data;

import android.database.Observable;

import java.util.List;

/** The observers of the camera list, each told of every change, the last registered first. */
public class CameraDataObservable extends Observable<CameraDataObserver> {
    public boolean hasObservers() {
        return !mObservers.isEmpty();
    }

    public boolean observerRegistered(CameraDataObserver observer) {
        return mObservers.contains(observer);
    }

    public void notifyDataChanged(List<CameraInfo> list) {
        for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onDataChanged(list);
    }

    public void notifyDataAppended(int offset, List<CameraInfo> list) {
        for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onDataAppended(offset, list);
    }

    public void notifyItemChanged(int winIndex, int position, CameraInfo info) {
        for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemChanged(winIndex, position, info);
    }

    public void notifyItemInserted(int winIndex, int position, CameraInfo info) {
        for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemInserted(winIndex, position, info);
    }

    public void notifyItemMoved(int fromWinIndex, int position, int toWinIndex) {
        for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemMoved(fromWinIndex, position, toWinIndex);
    }

    public void notifyItemRemoved(int winIndex, int position) {
        for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemRemoved(winIndex, position);
    }

    public void notifyItemSwapped(int fromWinIndex, int toWinIndex, int fromPosition, int toPosition) {
        for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemSwapped(fromWinIndex, toWinIndex, fromPosition, toPosition);
    }
}
