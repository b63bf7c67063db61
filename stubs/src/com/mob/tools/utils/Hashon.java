// Stand-in for the share SDK's Hashon helper. Plain stand-in written for this app (no network).
package com.mob.tools.utils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Stand-in for the share SDK's Hashon helper: turns a map into its JSON text.
 */
public class Hashon {

    public String fromHashMap(HashMap map) {
        if (map == null) {
            return "{}";
        }
        return new JSONObject(map).toString();
    }
}
