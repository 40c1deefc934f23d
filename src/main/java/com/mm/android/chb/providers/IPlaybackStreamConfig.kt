/*
 * Declares an ARouter provider that switches the playback stream rate for a PlaybackPresenter2
 * bound through initPresenter.
 */
package com.mm.android.chb.providers

import com.alibaba.android.arouter.facade.template.IProvider
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2

interface IPlaybackStreamConfig : IProvider {

    fun changePbStream(rate: Int)

    fun initPresenter(presenter: PlaybackPresenter2<*, *>)
}
