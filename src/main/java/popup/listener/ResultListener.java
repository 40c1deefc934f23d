/*
 * Callback receiving a single string result.
 */
package popup.listener;

public interface ResultListener {
    void onResult(String result);
}
