/*
 * Lazily builds city and time-zone lists from string-array resources and answers lookups between
 * city ids, list positions and zones, all through one shared instance. getCityList pairs each
 * "timeZone::name" entry of the cities array with the id at the same position in cityIds, and
 * getZoneList numbers zones by array position. Each list is loaded by the first call that finds it
 * empty and is then reused, so later calls ignore the Context they are given. Lookups that find
 * nothing return 0, or an empty City for getCityByIndex.
 */
package com.mm.android.devicemodule.devicemanager_base.helper;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import resources6.ArrayRes;

public class CityHelper implements Serializable {

    private static final CityHelper helper = new CityHelper();

    /**
     * Filled by getCityList. It stays empty when the two resource arrays differ in length, and
     * then every call reads the resources again.
     */
    private List<City> cityList = new ArrayList<>();

    private List<Zone> zoneList = new ArrayList<>();

    private CityHelper() {

    }

    public static final CityHelper getHelper() {
        return helper;
    }

    /**
     * id of the first city whose time zone contains the zone at the given position
     */
    public int getAreaIndexByTimezone(Context context, int zonePos) {
        // Returns 0 when the position is -1 or past the end, when the zone is null, or when no
        // city matches. A city matches when its time zone, with spaces removed by getTimeZone,
        // contains the zone name, and the first match in list order wins. For example, zone
        // "GMT+08:00" matches a city stored as "GMT +08:00::X".
        int areaIndex = 0;
        List<Zone> mZoneList = getZoneList(context);
        if (zonePos != -1 && zonePos < mZoneList.size()) {
            Zone zone = mZoneList.get(zonePos);
            if (zone != null) {
                List<City> mCityList = getCityList(context);
                for (City city : mCityList) {
                    if (city.getTimeZone().contains(zone.getName())) {
                        areaIndex = city.getId();
                        break;
                    }
                }
            }
        }
        return areaIndex;
    }

    /**
     * get the city with the given id, or an empty city when none matches
     */
    public City getCityByIndex(Context context, int cityId) {
        List<City> cityList = getCityList(context);
        int size = cityList.size();
        for (int i = 0; i < size; i++) {
            if (cityId == cityList.get(i).getId()) {
                return cityList.get(i);
            }
        }
        return new City(cityId, "", "");
    }

    /**
     * city list, entries are "timeZone::name"
     */
    public List<City> getCityList(Context context) {
        if (cityList.size() == 0) {
            String[] cityArray = context.getResources().getStringArray(ArrayRes.cities);
            String[] idArray = context.getResources().getStringArray(ArrayRes.cityIds);
            // Returns the empty list and caches nothing, because ids can only be paired with
            // entries by position.
            if (cityArray.length != idArray.length) {
                return cityList;
            }
            for (int i = 0; i < cityArray.length; i++) {
                // An entry that does not split into exactly two parts is skipped along with the id
                // at the same position, so each kept city still gets its own id. "Z::N" gives time
                // zone "Z" and name "N". A non-numeric id makes parseInt throw.
                String[] array = cityArray[i].split("::");
                if (array.length == 2) {
                    City city = new City(Integer.parseInt(idArray[i]), array[1], array[0]);
                    cityList.add(city);
                }
            }
        }
        return cityList;
    }

    /**
     * 根据城市的id获取城市的序列
     */
    public int getIndexByAreaIndex(Context context, int cityId) {
        // Reads cityIds directly instead of the cache. The result is a position in the raw array,
        // which differs from the position in getCityList once an earlier entry was skipped. A
        // missing id also yields 0.
        String[] array = context.getResources().getStringArray(ArrayRes.cityIds);
        int index = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(String.valueOf(cityId))) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * get the correct list index from city id
     */
    public int getListIndex(Context context, int cityId) {
        int index = 0;
        List<City> displaySelectList = getCityList(context);
        int size = displaySelectList.size();
        // Ids below 0 or above the list size return 0 without a search. Otherwise the result is
        // the position of the first city with that id, or 0 if no city has it.
        if (cityId < 0 || cityId > size) {
            return index;
        }
        for (int i = 0; i < size; i++) {
            if (cityId == displaySelectList.get(i).getId()) {
                index = i;
                break;
            } else {
                index = 0;
            }
        }
        return index;
    }

    /**
     * time zone list
     */
    public List<Zone> getZoneList(Context context) {
        if (zoneList.size() == 0) {
            String[] zoneArray = context.getResources().getStringArray(ArrayRes.timeZones);
            for (int i = 0; i < zoneArray.length; i++) {
                Zone zone = new Zone(i, zoneArray[i]);
                zoneList.add(zone);
            }
        }
        return zoneList;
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
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTimeZone() {
            // A null time zone becomes an empty string, which any substring check in
            // getAreaIndexByTimezone treats as contained only when the zone name is empty.
            return timeZone != null ? timeZone.replace(" ", "") : "";
        }

        @Override
        public String toString() {
            return "City{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", timeZone='" + timeZone + '\'' +
                    '}';
        }
    }

    public static class Zone implements Serializable {

        public int id;

        public String name;

        public Zone(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
