/*
 * Supplies an EditText whose input connection swallows any exception thrown from
 * finishComposingText, so an input method failure is logged instead of propagating.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText

class SafeEditText(context: Context, attrs: AttributeSet?) :
    EditText(context, attrs) {
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val baseConnection = super.onCreateInputConnection(outAttrs)
        // A null base connection is returned as null; otherwise it is wrapped with mutable set to
        // true.
        return baseConnection?.let {
            SafeInputConnection(
                it,
                true
            )
        }
    }

    /**
     * 包装输入连接器，用于处理输入法相关操作，提供安全的输入连接功能。
     *
     * 该内部类继承自 [InputConnectionWrapper]，可包装一个现有的 [InputConnection] 实例，
     * 并捕获 finishComposingText 中抛出的异常。
     *
     * @param target 被包装的目标输入连接器
     * @param mutable 指示是否允许对目标输入连接器进行修改的标志
     */
    private class SafeInputConnection(target: InputConnection, mutable: Boolean) :
        InputConnectionWrapper(target, mutable) {
        override fun finishComposingText(): Boolean {
            return try {
                super.finishComposingText()
            } catch (e: ArrayIndexOutOfBoundsException) {
                // 忽略输入法的崩溃
                Log.w("SafeEditText", "Ignored IME crash: " + e.message)
                // Reports success to the input method even though the underlying call failed.
                true
            } catch (t: Throwable) {
                // Any other Throwable, including Errors, is also logged and reported as success.
                Log.e("SafeEditText", "Unexpected exception in finishComposingText", t)
                true
            }
        }
    }
}
