/*
 * Wraps a single string field, _nouse, and renders it as {_nouse:value} through toString or as the
 * single line _nouse=value plus a newline through getUrlEncodedParam; an unset field renders as
 * null in both.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ShowEngineerRankingParam implements Serializable {
    public String _nouse;

    public ShowEngineerRankingParam() {
    }

    public ShowEngineerRankingParam(String _nouse) {
        this._nouse = _nouse;
    }

    public void set_nouse(String _nouse) {
        this._nouse = _nouse;
    }

    public String get_nouse() {
        return this._nouse;
    }

    @Override
    public String toString() {
        return "{" + 
            "_nouse:" + this._nouse + 
        '}';
    }

    public String getUrlEncodedParam() {
        return "_nouse=" + this._nouse + "\n" + 
        "";
    }
}
