package com.talberel.care.entitydefine;

/**
 * The catalog and model that a device reports while it is linked; DeviceType.getRealType reads
 * its type name from them.
 */
public class LinkState {

    private String catalog;
    private String model;

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
