// Stands in for Realm Java's API (io.realm, realm-android-library); plain JVM code, not Realm's own.
package io.realm;

import io.realm.annotations.RealmModule;

import java.util.*;

/**
 * Unlike Realm's class, it has no public getters such as getSchemaVersion or getRealmFileName, and
 * no equals or hashCode, so two configurations built alike still compare by identity.
 */
public final class RealmConfiguration {
    final String name;
    final long schemaVersion;
    final boolean deleteRealmIfMigrationNeeded;
    final boolean inMemory;
    final boolean allowWritesOnUiThread;
    /** The model classes of the modules; null when every class is allowed. */
    final Set<Class<?>> schema;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        inMemory = builder.inMemory;
        allowWritesOnUiThread = builder.allowWritesOnUiThread;
        Set<Class<?>> classes = new HashSet<>();
        for (Object module : builder.modules) {
            RealmModule info = module.getClass().getAnnotation(RealmModule.class);
            if (info.allClasses() || info.classes().length == 0) {
                classes = null;
                break;
            }
            classes.addAll(Arrays.asList(info.classes()));
        }
        schema = builder.modules.isEmpty() ? null : classes;
    }

    void checkSchema(Class<?> clazz) {
        if (schema != null && !schema.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;
        private boolean inMemory;
        private boolean allowWritesOnUiThread;
        private final List<Object> modules = new ArrayList<>();

        public Builder() {
            synchronized (Realm.class) {
                if (Realm.applicationContext == null) {
                    throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
                }
            }
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            name = filename;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            addModule(baseModule);
            if (additionalModules != null) for (Object module : additionalModules) addModule(module);
            return this;
        }

        private void addModule(Object module) {
            if (module == null) throw new IllegalArgumentException("Null modules are not allowed.");
            if (!module.getClass().isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(module.getClass().getCanonicalName()
                        + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            modules.add(module);
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        /** Kept for the configuration only: this stand-in allows writes on any thread, as Realm 7 did. */
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            this.allowWritesOnUiThread = allowWritesOnUiThread;
            return this;
        }

        /** Keeps the objects in memory only; nothing is written to disk. */
        public Builder inMemory() {
            inMemory = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
