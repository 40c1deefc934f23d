/*
 * Gives the shared play model contract a second name, with no added methods.
 */
package com.mm.android.chb.playmodule.mvp.model;

public interface PlayModelAlias extends PlayModelApi {
}
