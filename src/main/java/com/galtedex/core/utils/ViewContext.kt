/*
 * Finds the Activity, Fragment or support FragmentManager behind a View or Context. The helpers
 * unwrap nested ContextWrapper base contexts until they reach an Activity. They return null when
 * no Activity is found, or when the view is not inside a fragment.
 */
package com.galtedex.core.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

fun View.findActivity(): Activity? {
  var context: Context? = this.context
  while (context is ContextWrapper) {
    if (context is Activity) {
      return context
    }
    context = context.baseContext
  }
  return null
}

fun View.findFragment(): Fragment? {
  try {
    return FragmentManager.findFragment(this)
  } catch (e: IllegalStateException) {
    return null
  }

}

fun getActivity(context: Context): Activity? {
  when (context) {
    is Activity -> return context
    is ContextWrapper -> return getActivity(context.baseContext)
  }
  return null
}

fun findSupportFragmentManager(context: Context): androidx.fragment.app.FragmentManager? {
  // Expects any activity found to be a FragmentActivity, because this cast fails for a plain
  // Activity. A null result simply yields null.
  val fragmentActivity = getActivity(context) as FragmentActivity?
  if (fragmentActivity != null) {
    return fragmentActivity.supportFragmentManager
  }
  return null
}
