package camera;

/**
 * A camera that scans for codes: bound to start, unbound to stop, with torch and zoom control.
 */
public interface CameraScanner {
    void bindCamera();

    void enableTorch(boolean enable);

    void setZoomRatio(float zoomRatio);

    float getZoomRatio();

    boolean isAtMaxZoom();

    void stopCamera();
}
