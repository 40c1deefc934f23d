/*
 * A ViewModel that also observes lifecycles. It keeps owners by integer key in separate activity
 * and fragment maps, one observer per key, and a bounded list of detachers. When a tracked owner
 * is destroyed, every detacher removes that key's observer and the key is forgotten.
 */
package com.kunminx.architecture.domain.dispatch;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.domain.queue.FixedLengthList;

import observer.ObserverDetacher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * MviDispatcher 可将用户动作与程序状态转换统一封装为结构一致的事件，
 * 并在绑定的 owner 销毁时释放其对应的 observer。
 */

public class MviDispatcher<T> extends ViewModel implements DefaultLifecycleObserver {

    //绑定所输入/出的 owner，需要跟踪其销毁以释放资源
    private final HashMap<Integer, LifecycleOwner> activityOwners = new HashMap<>();
    private final HashMap<Integer, LifecycleOwner> fragmentOwners = new HashMap<>();
    //输入/出的 owner 绑定的 observer，需要总体持有以释放资源
    private final HashMap<Integer, Observer<T>> observers = new HashMap<>();
    //回收各种订阅者上的 observer
    private final FixedLengthList<ObserverDetacher<T>> callbacks = new FixedLengthList<>();

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        boolean isFragment = owner instanceof Fragment;

        // Only the map for the owner's kind is searched, but the matched key is always removed
        // from activityOwners as well.
        HashMap<Integer, LifecycleOwner> targetOwners = isFragment ? fragmentOwners : activityOwners;
        for (Map.Entry<Integer, LifecycleOwner> entry : targetOwners.entrySet()) {
            if (!entry.getValue().equals(owner)) continue;

            Integer key = entry.getKey();
            activityOwners.remove(key);
            if (isFragment) fragmentOwners.remove(key);

            for (ObserverDetacher<T> detacher : callbacks) {
                // requireNonNull throws NullPointerException when the key has no observer, but
                // only if callbacks holds at least one detacher.
                detacher.removeObserver(Objects.requireNonNull(observers.get(key)));
            }
            observers.remove(key);
            // Stops at the first match, so a second entry holding the same owner stays. It also
            // avoids iterating a map that was just modified.
            break;
        }

        // Detachers are dropped once no observers remain, for example after the last tracked owner
        // is destroyed.
        if (observers.size() == 0) callbacks.clear();
    }

}
