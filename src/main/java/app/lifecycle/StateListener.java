/*
 * Callbacks for updates carrying a DefenceHelper and for readiness.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

public interface StateListener {
    void onUpdate(@NonNull DefenceHelper dh);
    void onReady();
}
