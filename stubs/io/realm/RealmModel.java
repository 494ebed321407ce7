// Stands in for Realm Java's API (io.realm, realm-android-library); plain JVM code, not Realm's own.
package io.realm;

/** Marker of a model class whose objects a Realm can hold. */
public interface RealmModel {
}
