// Stands in for Realm Java's API (io.realm, realm-android-library); plain JVM code, not Realm's own.
package io.realm;

import java.lang.reflect.Field;
import java.util.*;

/**
 * The live, read-only results of a query: after any change to its Realm the query runs again on the
 * next access. Iterators walk a snapshot.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final RealmStore store;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long seenVersion;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        this.store = query.store;
    }

    private synchronized List<E> rows() {
        // Realm updates a looper thread's results only at its next refresh, but here a change from
        // any thread shows on the next access.
        if (rows == null || store == null || seenVersion != store.version) {
            if (store != null) seenVersion = store.version;
            rows = query.evaluate();
        }
        return rows;
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    /** Deletes the objects of these results from the Realm; false when there were none. */
    public boolean deleteAllFromRealm() {
        if (store == null) throw new IllegalStateException("This method is only available for managed objects.");
        store.checkWrite();
        List<E> objects = rows();
        if (objects.isEmpty()) return false;
        store.delete(new ArrayList<>(objects));
        return true;
    }

    /** The sum of a numeric field: a Long for integer fields, a Double otherwise. */
    public Number sum(String fieldName) {
        List<E> objects = rows();
        Class<?> clazz = query.clazz != null ? query.clazz : objects.isEmpty() ? null : objects.get(0).getClass();
        if (clazz == null) return 0L;
        Field f = RealmStore.field(clazz, fieldName);
        Class<?> t = f.getType();
        boolean integral = t == int.class || t == long.class || t == short.class || t == byte.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class;
        boolean decimal = t == float.class || t == double.class || t == Float.class || t == Double.class;
        if (!integral && !decimal) throw new IllegalArgumentException("Field '" + fieldName + "' is not a number.");
        long longSum = 0;
        double doubleSum = 0;
        for (E object : objects) {
            Number value = (Number) RealmStore.read(RealmStore.field(object.getClass(), fieldName), object);
            if (value != null) {
                longSum += value.longValue();
                doubleSum += value.doubleValue();
            }
        }
        return integral ? (Number) longSum : (Number) doubleSum;
    }
}
