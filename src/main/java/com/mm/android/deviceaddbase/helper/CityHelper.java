/*
 * Loads city and time-zone lists from string-array resources into one shared instance and answers
 * lookups between city ids, list positions, array positions and time-zone positions. getCityList
 * and getZoneList fill their lists on the first call that finds them empty and return the same
 * cached list afterwards. The lookup methods go through these two methods, except
 * getIndexByAreaIndex, which reads the id array directly. Lookups that find nothing return 0 or a
 * City with empty name and time zone, never null.
 */
package com.mm.android.deviceaddbase.helper;

import android.content.Context;

import app.resources2.ArrayRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CityHelper implements Serializable {
    /**
     * A single eagerly created instance. Its cached lists are returned directly, so a caller that
     * changes them changes every later lookup.
     */
    private static final CityHelper helper = new CityHelper();
    private List<City> cityList = new ArrayList<>();
    private List<Zone> zoneList = new ArrayList<>();

    public static final CityHelper getHelper() {
        return helper;
    }

    /**
     * The range guard treats ids as bounded by the list size. With 10 cities, id 12 returns an
     * empty placeholder without searching, even if some city has id 12.
     */
    public City getCityByIndex(Context context, int id) {
        List<City> cities = getCityList(context);
        int size = cities.size();
        if (id < 0 || id >= size) {
            return new City(id, "", "");
        }
        for (int i = 0; i < size; i++) {
            if (id == cities.get(i).getId()) {
                return cities.get(i);
            }
        }
        return new City(id, "", "");
    }

    public List<Zone> getZoneList(Context context) {
        // Caching depends on the list being non-empty. If the resource array is empty, it is read
        // again on every call.
        if (this.zoneList.size() == 0) {
            String[] zones = context.getResources().getStringArray(ArrayRes.timeZones);
            for (int i = 0; i < zones.length; i++) {
                this.zoneList.add(new Zone(i, zones[i]));
            }
        }
        return this.zoneList;
    }

    public List<City> getCityList(Context context) {
        if (this.cityList.size() == 0) {
            String[] cities = context.getResources().getStringArray(ArrayRes.cities);
            String[] cityIndexs = context.getResources().getStringArray(ArrayRes.cityIds);
            // When the two parallel arrays differ in length, nothing is loaded. The list stays
            // empty, so this check repeats on every call.
            if (cities.length != cityIndexs.length) {
                return this.cityList;
            }
            for (int i = 0; i < cities.length; i++) {
                // entries are "timeZone::name"
                String[] city = cities[i].split("::");
                // An entry that does not split into exactly two parts is skipped, so later list
                // positions no longer match array positions. A non-numeric id makes
                // Integer.parseInt throw NumberFormatException.
                if (city.length == 2) {
                    City cityHelper = new City(Integer.parseInt(cityIndexs[i]), city[1], city[0]);
                    this.cityList.add(cityHelper);
                }
            }
        }
        return this.cityList;
    }

    /**
     * An id equal to size passes the guard. If no city has the id, position 0 is returned.
     */
    public int getListIndex(Context context, int id) {
        List<City> cities = getCityList(context);
        int size = cities.size();
        if (id < 0 || id > size) {
            return 0;
        }
        for (int i = 0; i < size; i++) {
            if (id == cities.get(i).getId()) {
                return i;
            }
        }
        return 0;
    }

    public int getAreaIndexByTimezone(Context context, int zoneId) {
        Zone zone;
        List<Zone> zones = getZoneList(context);
        // Returns a city id, not a list position. It is the id of the first city whose
        // space-stripped time zone contains the zone's name. A zoneId of -1 or one past the end
        // gives 0.
        if (zoneId == -1 || zoneId >= zones.size() || (zone = zones.get(zoneId)) == null) {
            return 0;
        }
        for (City city : getCityList(context)) {
            if (city.getTimeZone().contains(zone.getName())) {
                return city.getId();
            }
        }
        return 0;
    }

    public int getIndexByAreaIndex(Context context, int areaIndex) {
        // Returns the position in the raw cityIds array, which can differ from getListIndex when
        // malformed entries were skipped. A miss also returns 0, the same as a match at position
        // 0.
        String[] cityIndexs = context.getResources().getStringArray(ArrayRes.cityIds);
        int index = 0;
        int i = 0;
        while (true) {
            if (i >= cityIndexs.length) {
                break;
            } else if (cityIndexs[i].equals(String.valueOf(areaIndex))) {
                index = i;
                break;
            } else {
                i++;
            }
        }
        return index;
    }

    public int getTimezoneIndexByTimezone(Context context, String timezoneStr) {
        if (timezoneStr == null) {
            timezoneStr = "";
        }
        // This is substring matching and the first zone in resource order wins, so a zone name
        // that appears inside a longer one and comes earlier in the array takes precedence.
        for (Zone zone : getZoneList(context)) {
            if (timezoneStr.contains(zone.getName())) {
                return zone.getId();
            }
        }
        return 0;
    }

    public static class Zone implements Serializable {
        public int id;
        public String name;

        public Zone(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }
    }

    public static class City implements Serializable {
        public int id;
        public String name;
        public String timeZone;

        public City(int id, String name, String timeZone) {
            this.id = id;
            this.name = name;
            this.timeZone = timeZone;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public String getTimeZone() {
            String str = this.timeZone;
            // Spaces are removed so that getAreaIndexByTimezone can match zone names against it. A
            // null time zone yields an empty string.
            return str != null ? str.replace(" ", "") : "";
        }

        @Override
        public String toString() {
            return "City{id=" + this.id + ", name='" + this.name + '\'' + ", timeZone='" + this.timeZone + '\'' + '}';
        }
    }
}
