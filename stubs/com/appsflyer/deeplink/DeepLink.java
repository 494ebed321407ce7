// Stand-in for com.appsflyer.deeplink.DeepLink (AppsFlyer SDK, not served): the link's parameters
// (deep_link_value, deep_link_sub1 ...) as given to the constructor.
package com.appsflyer.deeplink;

import java.util.HashMap;
import java.util.Map;

public final class DeepLink {

    private final Map<String, String> values;

    public DeepLink(Map<String, String> values) {
        this.values = new HashMap<>(values);
    }

    /** The parameter's value, or null when the link has none. */
    public String getStringValue(String key) {
        return values.get(key);
    }
}
