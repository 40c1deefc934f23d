package com.mm.android.mobilecommon.retrofitlib.api;

/**
 * A handler for the errors of the app's API requests, as RetrofitHelper keeps one
 * (RetrofitHelper.errorHandler); nothing in the app calls it yet.
 */
public interface ErrorHandler {
}
