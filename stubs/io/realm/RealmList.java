// Stands in for Realm Java's API (io.realm, realm-android-library); plain JVM code, not Realm's own.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;

/** A list field of a model. Once its object is in a Realm, the list is that Realm's (its owner). */
public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    /** The store whose objects hold this list; null while the list is unmanaged. */
    transient RealmStore owner;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) throw new IllegalArgumentException("The objects argument cannot be null");
        Collections.addAll(this, objects);
    }

    /** A query over this list's elements. */
    public RealmQuery<E> where() {
        // This works on an unmanaged list too, where Realm throws.
        return new RealmQuery<>(owner, null, this);
    }
}
