// Stand-in for DataDroid's Request (com.foxykeep.datadroid.requestmanager), written for this app
// from its callers (booster.net.ajax); it is not the library's code.
package com.foxykeep.datadroid.requestmanager;

import java.util.HashMap;

/**
 * A request of one type with string values, handed by RequestManager to the service's operation.
 */
public final class Request {
    final int type;
    private final HashMap<String, String> values = new HashMap<String, String>();

    public Request(int requestType) {
        type = requestType;
    }

    /** The stand-in keeps no memory cache of results, so this has no effect. */
    public void setMemoryCacheEnabled(boolean enabled) {
    }

    /**
     * Strings only; the library's Request also stores booleans, numbers and other types.
     */
    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key);
    }
}
