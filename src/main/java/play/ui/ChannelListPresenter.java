/*
 * Names the channel-list presenter role as PlayListPresenter, adding no calls.
 */
package play.ui;

public interface ChannelListPresenter extends PlayListPresenter {
}
