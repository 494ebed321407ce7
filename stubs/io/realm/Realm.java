// Stands in for Realm Java's API (io.realm, realm-android-library); plain JVM code, not Realm's own.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A handle on one configuration's objects. Every handle of the same configuration name shares the
 * same store, so they see the same objects and the same write transaction.
 */
public final class Realm implements Closeable {
    private static final String NULL_OBJECTS = "Null objects cannot be inserted into Realm.";
    static Context applicationContext;

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    /**
     * Each call makes a new handle on the shared store that any thread may use, unlike Realm's
     * thread-confined instances.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        Context context;
        synchronized (Realm.class) {
            context = applicationContext;
        }
        if (context == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(RealmStore.get(context.getFilesDir(), configuration));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        store.config.checkSchema(clazz);
        return new RealmQuery<>(store, clazz, null);
    }

    /** Creates a stored object with the given primary key. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        store.checkWrite();
        return store.create(clazz, primaryKeyValue);
    }

    /** Stores the object, or updates the stored one with its primary key, with every object it links. */
    public void insertOrUpdate(RealmModel object) {
        store.checkWrite();
        if (object == null) throw new IllegalArgumentException(NULL_OBJECTS);
        // Realm copies the object, but here a new object is stored as this very instance, so later
        // writes to it change stored data.
        store.upsert(object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        store.checkWrite();
        if (objects == null) throw new IllegalArgumentException(NULL_OBJECTS);
        Map<Object, Object> done = new IdentityHashMap<>();
        for (Object object : objects) {
            if (object == null) throw new IllegalArgumentException(NULL_OBJECTS);
            store.upsert(object, done);
        }
    }

    public void deleteAll() {
        store.checkWrite();
        store.clear();
    }

    /** Runs the transaction and commits it; if it throws, the changes are cancelled and it rethrows. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    /** Nothing to release: the objects stay in the shared store. */
    @Override
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
