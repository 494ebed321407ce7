// Stands in for Realm Java's API (io.realm, realm-android-library); plain JVM code, not Realm's own.
package io.realm;

import java.util.List;

/** An ordered collection of Realm objects: RealmResults or RealmList. */
public interface OrderedRealmCollection<E> extends List<E> {
}
