/*
 * Shared base for this module's fragments: walks the fragment tree to find the top-level
 * container, swaps screens inside that container with slide animations, opens Flutter pages, and
 * manages status bar styling and a single progress dialog. Toasts go through PluginInitializer.
 */
package com.zalletia.frame.ui.base

import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.zalletia.frame.R
import com.zalletia.frame.ui.widgets.FrameProgressDialog
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.mm.android.care.common.base.BaseFragment
import com.mm.android.care.common.utils.StatusBarUtils

import app.prirodex.PageRouter

import plugin.PluginInitializer

abstract class BaseFrameFragment : BaseFragment() {

    private var _containerFragment: Fragment? = null

    /**
     * The topmost ancestor fragment, found by following parentFragment until it is null and then
     * cached; it is this fragment itself when it has no parent.
     */
    protected val containerFragment: Fragment
        get() {
            if (_containerFragment == null) {
                var fragment: Fragment = this
                while (fragment.parentFragment != null) {
                    fragment = fragment.parentFragment!!
                }
                _containerFragment = fragment
            }
            return _containerFragment!!
        }

    protected fun adjustStatusBar(viewId: Int) {
        val view = requireView().findViewById<View>(viewId)
        StatusBarUtils.adjustStatusBar(view)
    }

    protected fun setupStatusBar(dark: Boolean) {
        // Posted so the change runs once the view is attached; it is skipped if the fragment has
        // left its activity by then.
        view?.post {
            val activity = activity ?: return@post
            StatusBarUtils.setStatusBarColor(activity, 0, dark, true)
        }
    }

    protected fun buildFlutterFragment(url: String, params: Map<String, Any>? = null): FlutterUrlFragment {
        // Builds a FlutterUrlFragment from FlutterBoost's cached-engine builder, adding URL params
        // only when given.
        val builder = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterUrlFragment::class.java)
            .url(url)
        if (params != null) {
            builder.urlParams(params)
        }
        return builder.build()
    }

    /**
     * Hides the top-level container and shows the target in the same container view; a new target
     * is added with its class name as tag and pushed on the back stack, while an already added one
     * is only shown.
     */
    protected fun startFragment(to: Fragment) {
        val from = containerFragment
        val transaction = containerFragment.parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.anim_slide_right_in,
                R.anim.anim_slide_left_out,
                R.anim.anim_slide_left_in,
                R.anim.anim_slide_right_out
            )
            .hide(from)
        val tag = to.javaClass.canonicalName
        if (!to.isAdded) {
            transaction.add(from.id, to, tag)
                .addToBackStack(tag)
        } else {
            transaction.show(to)
        }
        transaction.commit()
    }

    override fun toast(resId: Int) {
        PluginInitializer.toast(resId)
    }


    protected fun findDataHolderFragment(clazz: Class<out Fragment>): Fragment {
        var f: Fragment = this
        // Matching is on the exact class, so a subclass of clazz does not count;
        // requireParentFragment throws once the root is passed.
        while (f.javaClass != clazz) {
            f = f.requireParentFragment()
            if (f.javaClass == clazz) {
                return f
            }
        }
        throw NullPointerException("target fragment ${clazz.simpleName} not found")
    }

    fun routeToFlutter(
        url: String,
        params: Map<String, Any?> = emptyMap()
    ) {
        PageRouter.openPageByUrl(requireContext(), url, params)
    }

    private var progressDialog: DialogFragment? = null

    fun showProgress() {
        // One dialog instance is created lazily and reused for every later call.
        if (progressDialog == null) {
            progressDialog = FrameProgressDialog()
        }
        // Skips the call while the dialog is already visible, so repeated calls do not stack
        // dialogs.
        if (progressDialog?.dialog?.isShowing == true) {
            return
        }
        progressDialog?.showNow(childFragmentManager, "progress")
    }

    fun dismissProgress() {
        progressDialog?.dismiss()
    }
}
