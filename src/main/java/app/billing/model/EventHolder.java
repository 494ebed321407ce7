/*
 * Immutable value that pairs an event name with string parameters, with value-based equality,
 * hashing and a readable toString so that equal events compare and hash alike.
 */
package app.billing.model;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EventHolder {

    public final String eventName;
    public final Map<String, String> params;

    public EventHolder(String eventName, Map<String, String> params) {
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("EventHolder(eventName=");
        builder.append(this.eventName);
        builder.append(", params=");
        builder.append(this.params);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        String name = this.eventName;
        int i = 0;
        // The hash is 31 * nameHash + paramsHash, with null fields counting as 0, so both fields
        // null gives 0; a map's hash depends only on its entries, so equal maps hash equally.
        int result = (name != null ? name.hashCode() : 0) * 31;
        Map<String, String> paramsMap = this.params;
        if (paramsMap != null) {
            i = paramsMap.hashCode();
        }
        return result + i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EventHolder) {
                EventHolder eventHolder = (EventHolder) obj;
                // areEqual is null-safe: two nulls match and a single null never does, and the map
                // is compared by its entries, not by identity.
                if (Intrinsics.areEqual(this.eventName, eventHolder.eventName) && Intrinsics.areEqual(this.params, eventHolder.params)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
