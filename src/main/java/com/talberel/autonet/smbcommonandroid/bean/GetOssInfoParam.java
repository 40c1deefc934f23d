/*
 * Wraps a single _nouse string, rendered as _nouse=value\n by getUrlEncodedParam and as
 * {_nouse:value} by toString. A null value prints as null in both.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetOssInfoParam implements Serializable {
    public String _nouse;

    public GetOssInfoParam(String _nouse) {
        this._nouse = _nouse;
    }

    public String getUrlEncodedParam() {
        return "_nouse=" + _nouse + "\n" ;
    }

    public String get_nouse() {
        return _nouse;
    }

    public void set_nouse(String _nouse) {
        this._nouse = _nouse;
    }

    @Override
    public String toString() {
        return "{_nouse:" + _nouse + "}";
    }

    public GetOssInfoParam() {
    }
}
