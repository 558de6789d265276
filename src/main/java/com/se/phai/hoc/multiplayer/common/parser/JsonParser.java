/*
 * Contract for objects that export their state as a JSON object and restore it from one.
 */
package com.se.phai.hoc.multiplayer.common.parser;

import org.json.simple.JSONObject;

public interface JsonParser {
    JSONObject getJson();

    void parseJson(JSONObject json);
}
