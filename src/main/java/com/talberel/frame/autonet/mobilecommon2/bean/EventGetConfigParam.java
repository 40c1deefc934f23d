/*
 * Holds the product type string sent with a configuration request, set by the constructor, the
 * setter or the public field.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class EventGetConfigParam implements Serializable {
    public String productType;

    public EventGetConfigParam(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Returns one newline-terminated line, for example "productType=x\n" for type x, or
     * "productType=null\n" when unset.
     */
    public String getUrlEncodedParam() {
return "productType=" + productType +
"\n";
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    
    @Override
    public String toString() {
        return "{productType:" + productType + "}";
    }

    public EventGetConfigParam() {
        
    }
}
