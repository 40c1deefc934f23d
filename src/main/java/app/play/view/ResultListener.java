/*
 * Callback that delivers a single string result, named nickName, through onResult.
 */
package app.play.view;

public interface ResultListener {
    void onResult(String nickName);
}
