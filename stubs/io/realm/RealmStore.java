// Stands in for Realm Java's native storage core (io.realm); plain JVM code, not Realm's own.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One configuration's objects, held as the model instances themselves, one table per model class.
 * A write transaction holds {@link #writeLock}; its start is remembered so that cancel can roll back.
 * An on-disk configuration is saved as JSON at each commit and read back on first use in a process.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Set<Class<?>> VALUE_TYPES = new HashSet<>(Arrays.asList(String.class, Boolean.class,
            Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class, Date.class));

    final RealmConfiguration config;
    final File file;
    /**
     * This lock only orders transactions on this store object within one process, unlike Realm,
     * whose write lock also excludes other processes that open the same file.
     */
    final ReentrantLock writeLock = new ReentrantLock();
    /** Called after each commit. */
    final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    /** Bumped by every change, so results know when to run their query again. */
    volatile long version;

    private final Map<Class<?>, Table> tables = new LinkedHashMap<>();
    // The state at beginTransaction, for cancelTransaction.
    private Map<Class<?>, List<Object>> savedRows;
    private Map<Object, Object[]> savedValues;
    private Map<RealmList<Object>, List<Object>> savedLists;

    private static final class Table {
        final List<Object> rows = new ArrayList<>();
        final Set<Object> members = Collections.newSetFromMap(new IdentityHashMap<>());
        final Map<Object, Object> byKey = new HashMap<>();
        final Field key;

        Table(Class<?> clazz) {
            key = primaryKey(clazz);
        }

        void add(Object object) {
            if (members.add(object)) rows.add(object);
            if (key != null) byKey.put(keyOf(read(key, object)), object);
        }
    }

    private RealmStore(RealmConfiguration config, File file) {
        this.config = config;
        this.file = file;
    }

    /** The store of this configuration name in this files directory, loaded from disk on first use. */
    static synchronized RealmStore get(File filesDir, RealmConfiguration config) {
        String base = config.name.endsWith(".realm") ? config.name : config.name + ".realm";
        File file = new File(filesDir, base + ".json");
        RealmStore store = STORES.get(file.getAbsolutePath());
        if (store == null) {
            store = new RealmStore(config, file);
            if (!config.inMemory) store.load();
            STORES.put(file.getAbsolutePath(), store);
        }
        return store;
    }

    /** The store whose objects a RealmResults or RealmList belongs to, or null. */
    static RealmStore of(Collection<?> collection) {
        if (collection instanceof RealmResults) return ((RealmResults<?>) collection).store;
        return collection instanceof RealmList ? ((RealmList<?>) collection).owner : null;
    }

    // ---- model fields -------------------------------------------------------------------------

    /**
     * The stored fields of a model class by name, superclass fields first: fields of the types Realm
     * stores, not static, transient, final, synthetic or @Ignore.
     */
    static Map<String, Field> fields(Class<?> clazz) {
        Map<String, Field> fields = FIELDS.get(clazz);
        if (fields != null) return fields;
        fields = new LinkedHashMap<>();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                Class<?> t = f.getType();
                boolean storable = (t.isPrimitive() && t != char.class) || VALUE_TYPES.contains(t)
                        || RealmModel.class.isAssignableFrom(t) || t == RealmList.class;
                if (storable && (mod & (Modifier.STATIC | Modifier.TRANSIENT | Modifier.FINAL)) == 0
                        && !f.isSynthetic() && !f.isAnnotationPresent(Ignore.class)) {
                    f.setAccessible(true);
                    fields.put(f.getName(), f);
                }
            }
        }
        FIELDS.put(clazz, fields);
        return fields;
    }

    /** A stored field by name; "x" also finds a Kotlin Boolean property's field "isX". */
    static Field field(Class<?> clazz, String name) {
        Map<String, Field> fields = fields(clazz);
        Field f = fields.get(name);
        if (f == null && !name.isEmpty()) {
            f = fields.get("is" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
        }
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }
        return f;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz).values()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }

    /** The element class of a RealmList field, or Object when unknown. */
    static Class<?> elementType(Field f) {
        Type type = f.getGenericType();
        Type arg = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
        return arg instanceof Class ? (Class<?>) arg : Object.class;
    }

    static Object read(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object object, Object value) {
        if (value == null && f.getType().isPrimitive()) return;
        try {
            f.set(object, convert(value, f.getType()));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Converts a number to the numeric type (or Date) of a field. */
    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number n = (Number) value;
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        return type == Date.class ? new Date(n.longValue()) : value;
    }

    /** Primary key values of any integer type are the same key. */
    private static Object keyOf(Object value) {
        boolean integral = value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte;
        return integral ? (Object) ((Number) value).longValue() : value;
    }

    private static <E> E instantiate(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create " + clazz.getName() + " with its no-argument constructor", e);
        }
    }

    // ---- reads and writes ---------------------------------------------------------------------

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private Table table(Class<?> clazz) {
        config.checkSchema(clazz);
        return tables.computeIfAbsent(clazz, Table::new);
    }

    /** A copy of the stored objects of a class, in insertion order. */
    synchronized List<Object> rows(Class<?> clazz) {
        Table t = tables.get(clazz);
        return t == null ? new ArrayList<>() : new ArrayList<>(t.rows);
    }

    synchronized <E> E create(Class<E> clazz, Object primaryKeyValue) {
        Table t = table(clazz);
        if (t.key == null) {
            throw new IllegalStateException("'" + clazz.getSimpleName() + "' does not have a primary key defined");
        }
        if (t.byKey.containsKey(keyOf(primaryKeyValue))) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue + " .");
        }
        E object = instantiate(clazz);
        write(t.key, object, primaryKeyValue);
        upsert(object, new IdentityHashMap<>());
        return object;
    }

    /**
     * Stores the object, or copies its values into the stored object with the same primary key, and does
     * the same for the objects it links (directly or in RealmLists). Returns the stored instance.
     */
    @SuppressWarnings("unchecked")
    synchronized Object upsert(Object object, Map<Object, Object> done) {
        Object stored = done.get(object);
        if (stored != null) return stored;
        Table t = table(object.getClass());
        Object existing = t.key == null ? null : t.byKey.get(keyOf(read(t.key, object)));
        stored = existing != null ? existing : object;
        done.put(object, stored);
        for (Field f : fields(object.getClass()).values()) {
            Object value = read(f, object);
            if (value instanceof RealmModel) {
                value = upsert(value, done);
            } else if (value instanceof RealmList) {
                List<Object> items = new ArrayList<>();
                for (Object item : (RealmList<Object>) value) {
                    items.add(item instanceof RealmModel ? upsert(item, done) : item);
                }
                Object current = read(f, stored);
                RealmList<Object> list = (RealmList<Object>) (current instanceof RealmList ? current : value);
                list.clear();
                list.addAll(items);
                list.owner = this;
                value = list;
            }
            write(f, stored, value);
        }
        t.add(stored);
        version++;
        return stored;
    }

    /** Removes the objects, and removes them from every link and list that points at them. */
    synchronized void delete(Collection<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(objects);
        for (Table t : tables.values()) {
            t.rows.removeIf(gone::contains);
            t.members.removeIf(gone::contains);
            t.byKey.values().removeIf(gone::contains);
        }
        for (Table t : tables.values()) {
            for (Object row : t.rows) {
                for (Field f : fields(row.getClass()).values()) {
                    Object value = read(f, row);
                    if (value instanceof RealmModel && gone.contains(value)) write(f, row, null);
                    if (value instanceof RealmList) ((RealmList<?>) value).removeIf(gone::contains);
                }
            }
        }
        version++;
    }

    synchronized void clear() {
        tables.clear();
        version++;
    }

    // ---- transactions -------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + file
                    + ". Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        writeLock.lock();
        synchronized (this) {
            savedRows = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            savedLists = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, Table> e : tables.entrySet()) {
                savedRows.put(e.getKey(), new ArrayList<>(e.getValue().rows));
                for (Object row : e.getValue().rows) {
                    List<Object> values = new ArrayList<>();
                    for (Field f : fields(row.getClass()).values()) {
                        Object value = read(f, row);
                        if (value instanceof RealmList) savedLists.put((RealmList<Object>) value, new ArrayList<>((RealmList<Object>) value));
                        values.add(value);
                    }
                    savedValues.put(row, values.toArray());
                }
            }
            version++;
        }
    }

    void commit() {
        checkInTransaction();
        try {
            synchronized (this) {
                // Keys set by plain field writes are indexed again, and objects such writes linked join
                // the Realm as they would in Realm.
                for (Table t : tables.values()) {
                    if (t.key == null) continue;
                    t.byKey.clear();
                    for (Object row : t.rows) t.byKey.put(keyOf(read(t.key, row)), row);
                }
                Map<Object, Object> done = new IdentityHashMap<>();
                for (Table t : new ArrayList<>(tables.values())) {
                    for (Object row : new ArrayList<>(t.rows)) upsert(row, done);
                }
                savedRows = null;
                savedValues = null;
                savedLists = null;
                version++;
            }
            if (!config.inMemory) save();
        } finally {
            writeLock.unlock();
        }
        // Listeners run synchronously on the committing thread once the lock is released, unlike
        // Realm, which delivers change notifications asynchronously on the looper thread of each
        // Realm instance that registered them.
        for (Runnable listener : listeners) listener.run();
    }

    void cancel() {
        checkInTransaction();
        try {
            synchronized (this) {
                for (Map.Entry<Object, Object[]> e : savedValues.entrySet()) {
                    int i = 0;
                    for (Field f : fields(e.getKey().getClass()).values()) write(f, e.getKey(), e.getValue()[i++]);
                }
                for (Map.Entry<RealmList<Object>, List<Object>> e : savedLists.entrySet()) {
                    e.getKey().clear();
                    e.getKey().addAll(e.getValue());
                }
                tables.clear();
                for (Map.Entry<Class<?>, List<Object>> e : savedRows.entrySet()) {
                    Table t = new Table(e.getKey());
                    for (Object row : e.getValue()) t.add(row);
                    tables.put(e.getKey(), t);
                }
                savedRows = null;
                savedValues = null;
                savedLists = null;
                version++;
            }
        } finally {
            writeLock.unlock();
        }
    }

    private void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) throw new IllegalStateException("Not in a write transaction.");
    }

    // ---- persistence --------------------------------------------------------------------------

    /**
     * Writes {"classes": {className: [{field: value}]}}. A link is {"c": className, "i": row index}, a
     * RealmList an array, a Date its epoch milliseconds.
     */
    private void save() {
        try {
            JSONObject classes = new JSONObject();
            synchronized (this) {
                Map<Object, Integer> index = new IdentityHashMap<>();
                for (Table t : tables.values()) {
                    for (int i = 0; i < t.rows.size(); i++) index.put(t.rows.get(i), i);
                }
                for (Map.Entry<Class<?>, Table> e : tables.entrySet()) {
                    JSONArray rows = new JSONArray();
                    for (Object row : e.getValue().rows) {
                        JSONObject values = new JSONObject();
                        for (Field f : fields(e.getKey()).values()) values.put(f.getName(), encode(read(f, row), index));
                        rows.put(values);
                    }
                    classes.put(e.getKey().getName(), rows);
                }
            }
            file.getParentFile().mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            Files.write(tmp.toPath(), new JSONObject().put("classes", classes).toString().getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Could not write the Realm file " + file, e);
        }
    }

    private static Object encode(Object value, Map<Object, Integer> index) throws JSONException {
        if (value == null) return JSONObject.NULL;
        if (value instanceof Date) return ((Date) value).getTime();
        if (value instanceof RealmModel) {
            Integer i = index.get(value);
            return i == null ? JSONObject.NULL : new JSONObject().put("c", value.getClass().getName()).put("i", i);
        }
        if (value instanceof RealmList) {
            JSONArray items = new JSONArray();
            for (Object item : (RealmList<?>) value) items.put(encode(item, index));
            return items;
        }
        return value;
    }

    /** Reads the file; one that can't be read is dropped under deleteRealmIfMigrationNeeded, else it throws. */
    private synchronized void load() {
        if (!file.exists()) return;
        try {
            JSONObject classes = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    .getJSONObject("classes");
            Map<String, List<Object>> made = new LinkedHashMap<>();
            for (Iterator<String> names = classes.keys(); names.hasNext(); ) {
                String name = names.next();
                Class<?> clazz = Class.forName(name, false, RealmStore.class.getClassLoader());
                List<Object> objects = new ArrayList<>();
                for (int i = 0; i < classes.getJSONArray(name).length(); i++) objects.add(instantiate(clazz));
                made.put(name, objects);
            }
            for (Map.Entry<String, List<Object>> e : made.entrySet()) {
                JSONArray rows = classes.getJSONArray(e.getKey());
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject values = rows.getJSONObject(i);
                    Object object = e.getValue().get(i);
                    for (Field f : fields(object.getClass()).values()) {
                        if (!values.has(f.getName())) continue;
                        write(f, object, decode(values.get(f.getName()), f.getType(), elementType(f), made));
                    }
                    table(object.getClass()).add(object);
                }
            }
        } catch (Exception e) {
            tables.clear();
            if (!config.deleteRealmIfMigrationNeeded) {
                throw new RealmMigrationNeededException(file.getPath(), "The Realm file could not be read: " + e);
            }
            file.delete();
        }
    }

    private Object decode(Object json, Class<?> type, Class<?> elementType, Map<String, List<Object>> made)
            throws JSONException {
        if (json == JSONObject.NULL) return null;
        if (json instanceof JSONObject) {
            JSONObject link = (JSONObject) json;
            return made.get(link.getString("c")).get(link.getInt("i"));
        }
        if (!(json instanceof JSONArray)) return convert(json, type);
        JSONArray items = (JSONArray) json;
        RealmList<Object> list = new RealmList<>();
        for (int i = 0; i < items.length(); i++) list.add(decode(items.get(i), elementType, Object.class, made));
        list.owner = this;
        return list;
    }
}
