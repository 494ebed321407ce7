// Stands in for Realm Java's API (io.realm, realm-android-library); plain JVM code, not Realm's own.
package io.realm;

/** Base class of the models. The stand-in holds the model instances themselves, so it adds no state. */
public abstract class RealmObject implements RealmModel {
    public RealmObject() {
    }
}
