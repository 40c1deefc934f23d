package com.mm.android.care.common.okhttp.listener.impl;

/**
 * A transfer progress listener whose callbacks run on the main thread; ProgressHandler holds it
 * and its subclasses call it.
 */
public abstract class UIProgressListener {
}
