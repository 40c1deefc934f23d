/*
 * Holds two view ids, copied from R.id into constants when the class loads.
 */
package camera;

public final class CameraViewIds {

    public static final int previewViewId;
    public static  final int overlayViewId;


    static {
        previewViewId = R.id.preview_view;
        overlayViewId = R.id.overlay_view;
    }
}
