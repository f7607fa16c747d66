/*
 * Stand-in for the Helpshift SDK's ticket metadata (see Support): keeps the values it is given.
 */
package com.helpshift.support;

import java.util.Map;
import java.util.TreeMap;

public class Metadata {
    private final Map<String, Object> data;

    public Metadata(Map<String, Object> data) {
        this.data = new TreeMap<>(data);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
