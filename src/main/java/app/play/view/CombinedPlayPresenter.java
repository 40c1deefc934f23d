/*
 * Adds no members to TalkPlayPresenter and only names that contract separately.
 */
package app.play.view;

public interface CombinedPlayPresenter extends TalkPlayPresenter {

}
