/*
 * Receives loading progress with width and height, and a completion call.
 */
package popup.listener;

/**
 * 图像加载进度监听器
 */
public interface ProgressListener {

    void onProgressChanged(int progress,float width,float height);

    void onComplete();
}
