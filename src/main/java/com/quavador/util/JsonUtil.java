/*
 * Wraps JSONObject.put so callers need not handle JSONException; any failure is only printed.
 */
package com.quavador.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {


    public static void put(JSONObject json, String name, Object value){
        try {
            json.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
