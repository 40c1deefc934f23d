/*
 * Presenter contract over ChannelItem lists, with add, remove, count and refresh. A batch update
 * reports a Boolean through a Kotlin Function1 callback.
 */
package app.contract2;

import app.device2.ChannelItem;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ListPresenter extends IBasePresenter {
    /**
     * The callback returns kotlin.Unit, so a Java caller that writes it must return Unit.INSTANCE
     * from invoke.
     */
    void batchUpdate(List<ChannelItem> list, Function1<Boolean, Unit> function1);

    void addItems(List<ChannelItem> list);

    int getItemCount();

    void removeItem(ChannelItem channelItem);

    void refresh();
}
