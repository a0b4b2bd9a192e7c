package com.pelvatec.giftcards.utils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * JSON helpers.
 */
public class Halper {

    /**
     * Returns a new array holding the elements of {@code array} sorted with {@code comparator}.
     */
    public static JSONArray sort(JSONArray array, Comparator comparator) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                // An element that cannot be read is left out, so the result can be shorter than
                // the input.
                list.add(array.get(i));
            } catch (JSONException e) {
            }
        }
        // The comparator gets the raw elements, such as JSONObject, String or Number, so it must
        // handle whatever types the array holds.
        Collections.sort(list, comparator);
        return new JSONArray(list);
    }
}
