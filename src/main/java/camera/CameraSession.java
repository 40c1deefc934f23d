package camera;

import android.content.Context;

/**
 * The state of one scanner's camera use: whether the host is showing (resumed) and the zoom
 * limits set for it. A limit of 0 means none.
 */
public class CameraSession {
    private final Context context;
    private boolean active;
    private float minZoom;
    private float maxZoom;

    public CameraSession(Context context) {
        this.context = context;
    }

    public void resume() {
        active = true;
    }

    public void pause() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }
}
