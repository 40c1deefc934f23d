/*
 * Loads the time-zone city list from the TimeZone.json asset and the zone names from a
 * string-array resource, all behind one shared instance. getCityList re-reads and re-parses the
 * asset on every call. getCityByIndex and getListIndex both start from getCityList, so each lookup
 * costs a full parse. Zone entries are cached in zoneList on first use. City entries are not
 * cached in a list, though each parse also stores them in cityMap. init runs one parse on a
 * background task through AsyncBuilder.
 */
package com.mm.android.mobilecommon.timezone;

import android.content.Context;
import android.content.res.AssetManager;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.asyncbuilder.AsyncBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityHelper implements Serializable {

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final CityHelper helper = new CityHelper();

    private List<Zone> zoneList = new ArrayList<>();
    /**
     * Keyed by the time_zone string, so a later entry with the same zone replaces an earlier one.
     * Every getCityList call writes to it.
     */
    private Map<String, City> cityMap = new HashMap<>();

    private CityHelper() {}

    public static final CityHelper getHelper() {
        return helper;
    }

    /**
     * City ids equal their positions in the parsed array. For 0 <= index < size the loop therefore
     * finds the city at that position; for example, index 3 of a 10-entry file returns the fourth
     * entry.
     */
    public City getCityByIndex(Context context, int index) {

        List<City> cityList = getCityList(context);
        int size = cityList.size();
        if (index >= 0 && index < size) {

            for (int i = 0; i < size; i++) {
                if (index == cityList.get(i).getId()) {
                    return cityList.get(i);
                }
            }
        }

        // An out-of-range index, or an empty list from a missing or unparsable asset, yields a
        // placeholder that carries the requested id with an empty name and zone.
        return new City(index, "", "");
    }

    public List<City> getCityList(Context context) {
        List<City> cityList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();

        // A read failure is only printed, and whatever lines were read before it are still parsed
        // below.
        try {
            AssetManager assManager = context.getAssets();
            // readLine strips line breaks, so the lines are joined with nothing between them; JSON
            // does not depend on them.
            BufferedReader bf = new BufferedReader(new InputStreamReader(assManager.open("TimeZone.json")));

            try {
                String line;
                while ((line = bf.readLine()) != null) {
                    builder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                bf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String jsonString = builder.toString();

        try {
            // An empty or malformed string throws JSONException, which is caught below and leaves
            // the list empty. An entry missing time_zone or title stops parsing there and keeps
            // the cities added before it.
            JSONArray array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String timeZone = jsonObject.getString("time_zone");
                String title = jsonObject.getString("title");
                // The id is the array position, which getCityByIndex and getListIndex rely on.
                City city = new City(i, title, timeZone);
                cityList.add(city);
                cityMap.put(timeZone, city);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cityList;
    }

    /**
     * Returns the list position of the city with the given id. It also returns 0 when the id is
     * out of range or not found, so callers cannot tell the first city from a miss.
     */
    public int getListIndex(Context context, int cityIndex) {
        List<City> cityList = getCityList(context);
        int size = cityList.size();
        if (cityIndex >= 0 && cityIndex < size) {

            for (int i = 0; i < size; i++) {
                if (cityIndex == cityList.get(i).getId()) {
                    return i;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    public List<Zone> getZoneList(Context context) {
        // The list is filled only while it is empty, so the resource is read once per process.
        // Zone ids are the positions in the resource array.
        if (zoneList.size() == 0) {
            String[] list = context.getResources().getStringArray(R.array.zone_list);
            for (int i = 0; i < list.length; i++) {
                Zone zone = new Zone(i, list[i]);
                zoneList.add(zone);
            }
        }
        return zoneList;
    }

    public static class City implements Serializable {
        public int id;
        public String name;
        public String timeZone;

        public City(int id, String cityName, String timeZone) {
            this.id = id;
            this.name = cityName;
            this.timeZone = timeZone;
        }

        public City() {
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTimeZone() {
            return timeZone;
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

        public Zone(int id, String zoneName) {
            this.id = id;
            this.name = zoneName;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

    }

    /**
     * Parses in the background and discards the returned list; the only lasting effect is that
     * cityMap gets filled.
     */
    public void init(final Context context) {
        AsyncBuilder.createTask(new AsyncBuilder.BusinessNullRetTask() {
            @Override
            public void doInBackground() throws Exception {
                CityHelper.this.getCityList(context);
            }
        }).runInBackgroundIgnoreResult();
    }
}
