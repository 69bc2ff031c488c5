/*
 * Loads a city list once from the bundled cities.json asset with Gson and hands it out sorted by
 * the first letter of each city's acronym. The lazily created singleton parses the file in its
 * constructor, so the parse happens on the first getInstance call. If the asset cannot be read or
 * parsed, the data stays null and getCities returns null from then on, since loadCities is not run
 * again.
 */
package com.ixtevo.ff.location;

import com.ixtevo.ff.data.api.model.CityBeans;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.log.Logger;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.google.gson.Gson;

public class CityManager {

    private Gson gson;
    private CityBeans.Response cityData;

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed
     * instance.
     */
    private volatile static CityManager INSTANCE;

    private CityManager() {
        gson = new Gson();
        loadCities();
    }

    public static CityManager getInstance() {
        if (INSTANCE == null) {
            synchronized (CityManager.class) {
                if (INSTANCE == null)
                    INSTANCE = new CityManager();
            }
        }
        return INSTANCE;
    }

    private void loadCities() {
        try (InputStream inputStream = FFApplication.getInstance().getAssets().open("cities.json");
             InputStreamReader reader = new InputStreamReader(inputStream)) {
            // Each caught JSON or IO failure below only logs and leaves cityData null.
            cityData = gson.fromJson(reader, CityBeans.Response.class);
        } catch (JsonSyntaxException e) {
            Logger.debug("CityManager", "initData " + e.getMessage());
        } catch (JsonIOException e) {
            Logger.debug("CityManager", "initData " + e.getMessage());
        } catch (IOException e) {
            Logger.debug("CityManager", "initData " + e.getMessage());
        }
    }


    private CityComparator comparator = new CityComparator();

    public List<CityBeans.CityInfo> getCities() {
        if (cityData != null && cityData.getData() != null) {
            // Sorting runs on every call; because Collections.sort is stable, cities sharing an
            // initial keep their order from the file.
            Collections.sort(cityData.getData(), comparator);
            return cityData.getData();
        }
        return null;
    }

    private class CityComparator implements Comparator<CityBeans.CityInfo> {

        @Override
        public int compare(CityBeans.CityInfo lhs, CityBeans.CityInfo rhs) {
            return compareAcronym(lhs, rhs);
        }

        public int compareAcronym(CityBeans.CityInfo lhs, CityBeans.CityInfo rhs) {
            if (lhs == null || rhs == null) {
                return 0;
            }
            // Only the first character is compared, upper-cased, so acronyms "bj" and "Bs" compare
            // equal and "a..." sorts before "B...".
            return lhs.getAcronym().substring(0, 1).toUpperCase().compareTo(rhs.getAcronym().substring(0, 1).toUpperCase());
        }
    }
}
