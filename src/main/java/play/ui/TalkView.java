/*
 * Extends PlayPresenterExt with one call reporting a changed talk target, given as the String sn.
 */
package play.ui;

public interface TalkView extends PlayPresenterExt {
    void onTalkTargetChanged(String sn);
}
