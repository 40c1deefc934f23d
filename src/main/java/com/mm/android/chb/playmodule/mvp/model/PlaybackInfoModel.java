/*
 * A PlayModel offered through the PlayModelAlias interface, with no behaviour of its own.
 */
package com.mm.android.chb.playmodule.mvp.model;

public class PlaybackInfoModel extends PlayModel implements PlayModelAlias {
    private final String modelName = "PlayBackRecordInfoModel";

    public PlaybackInfoModel() {
        super();
    }

}
