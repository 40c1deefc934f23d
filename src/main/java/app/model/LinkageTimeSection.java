/*
 * Holds one NET_CFG_DISABLE_LINKAGE_TIME_SECTION reference given at construction and returns that
 * same object, so changes made through it are shared.
 */
package app.model;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;

public class LinkageTimeSection {
    private NET_CFG_DISABLE_LINKAGE_TIME_SECTION section;

    public LinkageTimeSection(NET_CFG_DISABLE_LINKAGE_TIME_SECTION section) {
        this.section = section;
    }

    public NET_CFG_DISABLE_LINKAGE_TIME_SECTION getSection() {
        return section;
    }
}
