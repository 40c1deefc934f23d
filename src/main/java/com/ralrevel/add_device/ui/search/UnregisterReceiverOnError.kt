/*
 * Unregisters whichever ReadyStateReceiver the shared reference holds when called, ignoring the
 * throwable, so an abnormally ended wait leaves no registered receiver.
 */
package com.ralrevel.add_device.ui.search

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref

/** 协程异常处理：注销接收器。 */
internal class UnregisterReceiverOnError(
  private val receiverRef: Ref.ObjectRef<ReadyStateReceiver>,
  private val activity: FragmentActivity
) : Function1<Throwable?, Unit> {
  override fun invoke(e: Throwable?) {
    activity.unregisterReceiver(receiverRef.element)
  }
}
