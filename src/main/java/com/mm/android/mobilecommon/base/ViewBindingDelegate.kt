/*
 * Property delegate that builds a view binding from the host activity's or fragment's layout
 * inflater on the first read, then returns that same cached binding on later reads.
 */
package com.mm.android.mobilecommon.base

import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kotlin.reflect.KProperty

class ViewBindingDelegate<T : ViewBinding>(private val bindingInflater: (LayoutInflater) -> T) {
    /**
     * Set on first access and kept for the delegate's lifetime; nothing here resets it.
     */
    private var binding: T? = null

    private fun createBinding(thisRef: AppCompatActivity): T {
        val inflater = thisRef.layoutInflater
        return bindingInflater(inflater)
    }

    operator fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        return binding ?: createBinding(thisRef).also { binding = it }
    }

    private fun createBinding(thisRef: Fragment): T {
        val inflater = thisRef.layoutInflater
        return bindingInflater(inflater)
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: createBinding(thisRef).also { binding = it }
    }

}
