// Stands in for Realm Java's API (io.realm, realm-android-library); plain JVM code, not Realm's own.
package io.realm;

import java.lang.reflect.Field;
import java.util.*;
import java.util.function.Predicate;

/**
 * Conditions on a class's stored objects (or on a RealmList's elements). Field names are Java field
 * names; a dotted path goes through links and lists, and matches when any object on the path matches.
 */
public class RealmQuery<E> {
    final RealmStore store;
    /** The queried class; null for a query over a RealmList. */
    final Class<E> clazz;
    private final List<E> source;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<Comparator<Object>> order = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz, List<E> source) {
        this.store = store;
        this.clazz = clazz;
        this.source = source;
    }

    private RealmQuery(RealmQuery<E> query) {
        this(query.store, query.clazz, query.source);
        conditions.addAll(query.conditions);
        order.addAll(query.order);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> value == null ? v == null : v instanceof Number && compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, v -> value == null ? v == null : v instanceof Number && compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        Set<String> set = new HashSet<>(Arrays.asList(values));
        return where(fieldName, set::contains);
    }

    /** A String that isn't empty, or a list with elements. */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        return where(fieldName, v -> v instanceof CharSequence ? ((CharSequence) v).length() > 0
                : v instanceof Collection && !((Collection<?>) v).isEmpty());
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return where(fieldName, v -> v instanceof Number && compare(v, value) < 0);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        check(fieldName);
        Comparator<Object> byField = (a, b) -> compare(RealmStore.read(RealmStore.field(a.getClass(), fieldName), a),
                RealmStore.read(RealmStore.field(b.getClass(), fieldName), b));
        order.add(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        return this;
    }

    /** The matching objects as live results. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(new RealmQuery<>(this));
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<Object> rows = source != null ? new ArrayList<>(source) : store.rows(clazz);
        List<E> matches = new ArrayList<>();
        for (Object row : rows) {
            if (row != null && conditions.stream().allMatch(c -> c.test(row))) matches.add((E) row);
        }
        for (int i = order.size() - 1; i >= 0; i--) {
            matches.sort(order.get(i));
        }
        return matches;
    }

    private RealmQuery<E> where(String path, Predicate<Object> test) {
        // Only the field's existence is checked. Realm rejects a value of the wrong type, but here
        // such a value simply never matches.
        check(path);
        String[] parts = path.split("\\.");
        conditions.add(row -> {
            List<Object> values = new ArrayList<>();
            collect(row, parts, 0, values);
            return values.stream().anyMatch(test);
        });
        return this;
    }

    /** The values at the end of a path; a list on the way contributes each element's values. */
    private static void collect(Object object, String[] parts, int i, List<Object> out) {
        Object value = RealmStore.read(RealmStore.field(object.getClass(), parts[i]), object);
        if (i == parts.length - 1) out.add(value); else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                if (item != null) collect(item, parts, i + 1, out);
            }
        } else if (value != null) {
            collect(value, parts, i + 1, out);
        }
    }

    /** Fails on a field that the queried class doesn't have, as Realm does when the query is built. */
    private void check(String path) {
        Class<?> c = clazz;
        for (String part : path.split("\\.")) {
            if (c == null) return;
            Field f = RealmStore.field(c, part);
            c = f.getType() == RealmList.class ? RealmStore.elementType(f) : f.getType();
            if (!RealmModel.class.isAssignableFrom(c)) c = null;
        }
    }

    /** Nulls first, numbers by value, anything else by its natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            boolean decimal = a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float;
            return decimal ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
                    : Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
