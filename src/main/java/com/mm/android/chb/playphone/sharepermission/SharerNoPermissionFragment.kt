/*
 * A Fragment that shows a no-permission tip. It inflates its layout through view binding, then
 * recolors the tip text with the dark or light color chosen by the isDark flag passed to the
 * constructor.
 */
package com.mm.android.chb.playphone.sharepermission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ids.ColorRes2
import app.ids.IdRes2
import com.mm.android.chb.playmodule.databinding.FragmentLandNoSharerBackplayPermissionBinding

/**
 * 描述：请求后台回放,没有权限
 */
class SharerNoPermissionFragment(private val isDark:Boolean = false): Fragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// attachToRoot is false because the fragment manager adds the returned root to container
		// itself.
		val root = FragmentLandNoSharerBackplayPermissionBinding.inflate(inflater, container, false).root
		return root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// This runs once the view exists, so the lookup by id finds the tip and requireContext has
		// an attached context.
		view.findViewById<TextView>(IdRes2.noPermissionTip).setTextColor(
			ContextCompat.getColor(
				requireContext(), if (isDark) ColorRes2.darkModeTip else ColorRes2.lightModeTip
			)
		)
	}

}
