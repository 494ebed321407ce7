// Stands in for Realm Java's API (io.realm, realm-android-library); plain JVM code, not Realm's own.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
