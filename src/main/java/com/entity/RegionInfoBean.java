/*
 * Holds a named polygon as a list of integer points. Both classes are Serializable, with public
 * fields and no-argument constructors, and @Keep stops shrinking from renaming or removing them.
 */
package com.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * A named region of a video picture, given by its corner points.
 */
@Keep
public class RegionInfoBean implements Serializable {
    public String regionName;
    public List<RegionBean> region;

    public RegionInfoBean() {
    }

    public RegionInfoBean(String regionName, List<RegionBean> region) {
        this.regionName = regionName;
        this.region = region;
    }

    public String getRegionName() {
        return regionName;
    }

    public List<RegionBean> getRegion() {
        return region;
    }

    public void setRegion(List<RegionBean> region) {
        this.region = region;
    }

    @Keep
    public static class RegionBean implements Serializable {
        /**
         * Coordinates are plain ints with no range check.
         */
        public int x;
        public int y;

        public RegionBean() {
        }

        public RegionBean(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
