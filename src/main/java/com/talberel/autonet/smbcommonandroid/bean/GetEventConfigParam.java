/*
 * Wraps a product type as the only request parameter and renders it as one key=value line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetEventConfigParam implements Serializable {
    public String productType;

    public GetEventConfigParam(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Gives productType= followed by the value and a newline, for example productType=x\n. A null
     * value prints as productType=null\n.
     */
    public String getUrlEncodedParam() {
        return "productType=" + this.productType + "\n";
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    public String toString() {
        return "{" +
                "productType:" + productType +
                "}";
    }

    public GetEventConfigParam() {
    }
}
