/*
 * Notified with the loaded delegate instance when loading finishes.
 */
package dynamic;

import androidx.annotation.NonNull;

public interface LifecycleCallback<T extends LinkState> {
   void onReady(@NonNull T delegate);
}
