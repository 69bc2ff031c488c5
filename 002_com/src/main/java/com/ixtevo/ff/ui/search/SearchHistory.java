/*
 * Keeps two most-recent-first histories in PublicStorage as JSON arrays: netbar query strings
 * under "search_netbar" and address suggestion results under "search_address". Each save reads the
 * stored list, moves the item to the front and drops any equal earlier copy. It then trims the
 * list to 20 entries and writes the whole list back under the same key. The readers return null
 * rather than an empty list when nothing is stored, and the save methods replace that null with a
 * new list.
 */
package com.ixtevo.ff.ui.search;

import android.text.TextUtils;

import com.ixtevo.ff.data.api.model.BaiduSuggestionBeans;
import com.ixtevo.ff.storage.PublicStorage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchHistory {

    public static final Gson gson = new Gson();

    public static List<String> getSearchNetbarHistory() {
        return getHistory("search_netbar");
    }

    public static void saveAddressHistory(BaiduSuggestionBeans.Result result) {
        List<BaiduSuggestionBeans.Result> list = getAddressHistory();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Equality comes from Result.equals, so saving B into [A, B] gives [B, A] and not [B, A,
        // B].
        if (list.contains(result)) {
            list.remove(result);
        }
        list.add(0, result);
        // Each save adds at most one item, so removing one is enough: 20 stored entries plus the
        // new one makes 21, and dropping the last leaves 20.
        if (list.size() > 20) {
            list.remove(list.size() - 1);
        }
        PublicStorage.putString("search_address", gson.toJson(list));
    }

    public static void saveNetbarHistory(String key) {
        saveHistory(key, "search_netbar");
    }

    private static void saveHistory(String key, String nodeKey) {
        List<String> list = getHistory(nodeKey);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.contains(key)) {
            list.remove(key);
        }
        list.add(0, key);
        if (list.size() > 20) {
            list.remove(list.size() - 1);
        }
        PublicStorage.putString(nodeKey, gson.toJson(list));
    }

    public static List<BaiduSuggestionBeans.Result> getAddressHistory() {
        List<BaiduSuggestionBeans.Result> res = null;
        String json = PublicStorage.getString("search_address");
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Result objects rather than generic maps.
            Type typeOfT = new TypeToken<List<BaiduSuggestionBeans.Result>>() {
            }.getType();
            res = gson.fromJson(json, typeOfT);
        }
        return res;
    }

    private static List<String> getHistory(String nodeKey) {
        List<String> res = null;
        String json = PublicStorage.getString(nodeKey);
        if (!TextUtils.isEmpty(json)) {
            Type typeOfT = new TypeToken<List<String>>() {
            }.getType();
            res = gson.fromJson(json, typeOfT);
        }
        return res;
    }
}
