/*
 * Binds the LevelStatistic entity to one row of the LevelStatistic table, so each getter and
 * setter reads or writes a column whose index is kept in LevelStatisticColumnInfo. A proxy is
 * built with no arguments. In initialize it takes its realm, row, column info and default flag
 * from the per-thread BaseRealm.objectContext, so callers such as copyOrUpdate fill that context
 * before constructing a proxy and clear it afterwards. copyOrUpdate turns an entity into a managed
 * proxy by reusing, updating or creating the row keyed by id. insert and insertList write the
 * columns straight to rows without building proxies. The static schemaInfo describes the seven
 * stored columns.
 */
package app.data;

import com.brariro.spellingbee.data.entity.inner.LevelStatistic;

import io.realm.ImportFlag;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import app.data.internal.ColumnInfo;
import app.data.internal.NativeContext;
import app.data.internal.ObjectRow;
import app.data.internal.RealmObjectProxy;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Managed form of LevelStatistic: every overridden accessor goes to the bound database row instead
 * of the superclass fields.
 */
public class LevelStatisticRealmProxy extends LevelStatistic implements RealmObjectProxy, StatisticsFields {

    /**
     * Column indexes of the seven LevelStatistic fields, resolved by name from the schema so that
     * accessors and builders can address columns by index.
     */
    public static final class LevelStatisticColumnInfo extends ColumnInfo {
        public long idColIndex;
        public long availableColIndex;
        public long correctWordsColIndex;
        public long uncorrectWordsColIndex;
        public long pointsColIndex;
        public long countWordsColIndex;
        public long markColIndex;

        /**
         * Resolves each column index from the LevelStatistic object schema. The 7 passed to the
         * superclass matches the seven addColumnDetails calls, and each field name serves as both
         * the Java name and the column name.
         */
        public LevelStatisticColumnInfo(OsSchemaInfo schemaInfo) {
            super(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LevelStatistic");
            this.idColIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.availableColIndex = addColumnDetails("available", "available", objectSchemaInfo);
            this.correctWordsColIndex = addColumnDetails("correctWords", "correctWords", objectSchemaInfo);
            this.uncorrectWordsColIndex = addColumnDetails("uncorrectWords", "uncorrectWords", objectSchemaInfo);
            this.pointsColIndex = addColumnDetails("points", "points", objectSchemaInfo);
            this.countWordsColIndex = addColumnDetails("countWords", "countWords", objectSchemaInfo);
            this.markColIndex = addColumnDetails("mark", "mark", objectSchemaInfo);
        }

        @Override
        public final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LevelStatisticColumnInfo src = (LevelStatisticColumnInfo) rawSrc;
            final LevelStatisticColumnInfo dst = (LevelStatisticColumnInfo) rawDst;
            dst.idColIndex = src.idColIndex;
            dst.availableColIndex = src.availableColIndex;
            dst.correctWordsColIndex = src.correctWordsColIndex;
            dst.uncorrectWordsColIndex = src.uncorrectWordsColIndex;
            dst.pointsColIndex = src.pointsColIndex;
            dst.countWordsColIndex = src.countWordsColIndex;
            dst.markColIndex = src.markColIndex;
        }
    }

    /**
     * Column indexes used by every accessor; set together with proxyState in initialize from the
     * thread's object context.
     */
    public LevelStatisticColumnInfo columnInfo;
    public ProxyState<LevelStatistic> proxyState;

    public LevelStatisticRealmProxy() {
        proxyState.invalidate();
    }

    @Override
    public void initialize() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.ThreadContext threadContext = (BaseRealm.ThreadContext) BaseRealm.objectContext.get();

        this.columnInfo = (LevelStatisticColumnInfo)threadContext.columnInfo;

        this.proxyState = new ProxyState<>(this);
        this.proxyState.realm = threadContext.realm;
        this.proxyState.row = threadContext.row;
        this.proxyState.acceptDefaults = threadContext.acceptDefaultValue;
        this.proxyState.excludedFields = threadContext.excludedFields;

    }

    @Override
    public ProxyState<?> getProxyState() {
        return this.proxyState;
    }

    @Override
    public String getId() {
        // Each getter checks that the owning realm is still usable before it reads its column from
        // the bound row.
        this.proxyState.realm.checkIfValid();

        return this.proxyState.row.getString(columnInfo.idColIndex);
    }

    @Override
    public void setId(String value) {
        if (this.proxyState.valid) {
            // Nothing to do
        } else {
            this.proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public boolean getAvailable() {
        this.proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.availableColIndex);
    }

    @Override
    public void setAvailable(boolean value) {
        if (this.proxyState.valid) {
            if (this.proxyState.acceptDefaults) {
                ObjectRow row = this.proxyState.row;
                Table table = row.getTable();
                long rowIndex = row.getIndex();
                table.checkImmutable();
                Table.nativeSetBoolean(table.nativeTableRefPtr, columnInfo.availableColIndex, rowIndex, value, true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setBoolean(columnInfo.availableColIndex, value);
        }
    }

    @Override
    public int getCorrectWords() {
        this.proxyState.realm.checkIfValid();
        // The column holds a long and the cast keeps only its low 32 bits, so a stored 4294967297
        // would read back as 1.
        return (int) proxyState.row.getLong(columnInfo.correctWordsColIndex);
    }

    @Override
    public void setCorrectWords(int value) {
        if (this.proxyState.valid) {
            if (this.proxyState.acceptDefaults) {
                ObjectRow row = this.proxyState.row;
                row.getTable().setLong(this.columnInfo.correctWordsColIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.correctWordsColIndex, value);
        }
    }

    @Override
    public int getUncorrectWords() {
        this.proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.uncorrectWordsColIndex);
    }

    @Override
    public void setUncorrectWords(int value) {
        if (this.proxyState.valid) {
            if (this.proxyState.acceptDefaults) {
                ObjectRow row = this.proxyState.row;
                row.getTable().setLong(this.columnInfo.uncorrectWordsColIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.uncorrectWordsColIndex, value);
        }
    }

    @Override
    public int getPoints() {
        this.proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.pointsColIndex);
    }

    @Override
    public void setPoints(int value) {
        if (this.proxyState.valid) {
            if (this.proxyState.acceptDefaults) {
                ObjectRow row = this.proxyState.row;
                row.getTable().setLong(this.columnInfo.pointsColIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.pointsColIndex, value);
        }
    }

    @Override
    public int getCountWords() {
        this.proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.countWordsColIndex);
    }

    @Override
    public void setCountWords(int value) {
        if (this.proxyState.valid) {
            if (this.proxyState.acceptDefaults) {
                ObjectRow row = this.proxyState.row;
                row.getTable().setLong(this.columnInfo.countWordsColIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.countWordsColIndex, value);
        }
    }

    @Override
    public String getMark() {
        this.proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.markColIndex);
    }

    @Override
    public void setMark(String value) {
        if (this.proxyState.valid) {
            if (this.proxyState.acceptDefaults) {
                ObjectRow row = this.proxyState.row;
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mark' to null.");
                }
                row.getTable().setString(columnInfo.markColIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mark' to null.");
            }
            this.proxyState.row.setString(columnInfo.markColIndex, value);
        }
    }

    @Override
    public String toString() {
        if (!ProxyUtils.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = new StringBuilder("LevelStatistic = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{available:");
        stringBuilder.append(getAvailable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{correctWords:");
        stringBuilder.append(getCorrectWords());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uncorrectWords:");
        stringBuilder.append(getUncorrectWords());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append(getPoints());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countWords:");
        stringBuilder.append(getCountWords());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mark:");
        stringBuilder.append(getMark());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.path;
        String tableName = proxyState.row.getTable().getName();
        long currentRowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (currentRowIndex ^ (currentRowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (LevelStatisticRealmProxy.class != o.getClass()) return false;

        LevelStatisticRealmProxy aLevelStatistic = (LevelStatisticRealmProxy)o;

        BaseRealm realm = this.proxyState.realm;
        BaseRealm otherRealm = aLevelStatistic.proxyState.realm;
        String path = realm.configuration.path;
        String otherPath = otherRealm.configuration.path;
        if (path != null ? !path.equals(otherPath) : otherPath != null) { return false; }
        if (realm.isFrozen() != otherRealm.isFrozen()) { return false; }
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = this.proxyState.row.getTable().getName();
        String otherTableName = aLevelStatistic.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) { return false; }

        if (this.proxyState.row.getIndex() != aLevelStatistic.proxyState.row.getIndex()) { return false; }

        return true;
    }

    public static LevelStatistic copyOrUpdate(Realm realm, LevelStatisticColumnInfo columnInfo, LevelStatistic object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
                                              Set<ImportFlag> flags) {
        // Frozen proxies skip this shortcut and are copied as if unmanaged.
        if (object instanceof RealmObjectProxy && !ProxyUtils.isFrozen(object)) {
            final ProxyState<?> existingState = ((RealmObjectProxy) object).getProxyState();
            if (existingState.realm != null) {
                final BaseRealm otherRealm = existingState.realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.path.equals(realm.configuration.path)) {
                    return object;
                }
            }
        }
        ThreadLocal objectContext = BaseRealm.objectContext;
        BaseRealm.ThreadContext threadContext = (BaseRealm.ThreadContext) objectContext.get();
        // An object met earlier in the same operation gets its cached proxy back, so two
        // references to it end up on one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LevelStatistic) cachedRealmObject;
        }
        LevelStatistic realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            // Look for an existing row with the same primary key
            Table table = realm.schema.getTable(LevelStatistic.class);
            // findFirstString returns -1 when no row has this id, which switches to the create
            // branch below.
            long rowIndex = table.findFirstString(columnInfo.idColIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludedFields = Collections.emptyList();
                    // The context must hold the row and column info while the proxy is
                    // constructed; the finally clears it so a later proxy on this thread cannot
                    // pick up this row.
                    threadContext.realm = realm;
                    threadContext.row = row;
                    threadContext.columnInfo = columnInfo;
                    threadContext.acceptDefaultValue = false;
                    threadContext.excludedFields = excludedFields;
                    realmObject = new LevelStatisticRealmProxy();
                    // Cached under the source object before the columns are written.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    threadContext.clear();
                }
            }
        }
        if (canUpdate) {
            // Write all fields into the existing row
            Table table = realm.schema.getTable(LevelStatistic.class);
            long sharedRealmPtr = table.sharedRealm.getNativePtr();
            table.nativeGetColumnNames(table.nativeTableRefPtr);
            long tableNativePtr = table.nativeTableRefPtr;
            // The builder holds native memory for the values collected below and is released in
            // the finally after nativeCreateOrUpdate, even if that call throws.
            long builderPtr = OsObjectBuilder.nativeCreateBuilder();
            // With CHECK_SAME_VALUES_BEFORE_SET in flags, the native write is told to leave
            // columns whose value is unchanged as they are.
            boolean ignoreSameValues = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
            String idValue = object.getId();
            if (idValue == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.idColIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.idColIndex, idValue);
            }
            Boolean availableValue = object.getAvailable();
            if (availableValue == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.availableColIndex);
            } else {
                OsObjectBuilder.nativeAddBoolean(builderPtr, columnInfo.availableColIndex, availableValue);
            }
            Integer correctWordsValue = object.getCorrectWords();
            if (correctWordsValue == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.correctWordsColIndex);
            } else {
                OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.correctWordsColIndex, correctWordsValue.intValue());
            }
            Integer uncorrectWordsValue = object.getUncorrectWords();
            if (uncorrectWordsValue == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.uncorrectWordsColIndex);
            } else {
                OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.uncorrectWordsColIndex, uncorrectWordsValue.intValue());
            }
            Integer pointsValue = object.getPoints();
            if (pointsValue == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.pointsColIndex);
            } else {
                OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.pointsColIndex, pointsValue.intValue());
            }
            Integer countWordsValue = object.getCountWords();
            if (countWordsValue == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.countWordsColIndex);
            } else {
                OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.countWordsColIndex, countWordsValue.intValue());
            }
            String markValue = object.getMark();
            if (markValue == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.markColIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, columnInfo.markColIndex, markValue);
            }
            try {
                // The fourth argument true lets the builder update the row whose primary key
                // equals idValue instead of inserting one.
                OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, true, ignoreSameValues);
            } finally {
                OsObjectBuilder.nativeDestroyBuilder(builderPtr);
            }
        } else {
            RealmObjectProxy existingObj = cache.get(object);
            if (existingObj != null) {
                realmObject = (LevelStatistic) existingObj;
            } else {
                // Create a new row and a proxy for it
                Table table = realm.schema.getTable(LevelStatistic.class);
                OsSharedRealm sharedRealm = table.sharedRealm;
                long sharedRealmPtr = sharedRealm.getNativePtr();
                table.nativeGetColumnNames(table.nativeTableRefPtr);
                long tableNativePtr = table.nativeTableRefPtr;
                long builderPtr = OsObjectBuilder.nativeCreateBuilder();
                NativeContext context = sharedRealm.context;
                flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
                String idValue = object.getId();
                if (idValue == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.idColIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, columnInfo.idColIndex, idValue);
                }
                Boolean availableValue = object.getAvailable();
                if (availableValue == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.availableColIndex);
                } else {
                    OsObjectBuilder.nativeAddBoolean(builderPtr, columnInfo.availableColIndex, availableValue);
                }
                Integer correctWordsValue = object.getCorrectWords();
                if (correctWordsValue == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.correctWordsColIndex);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.correctWordsColIndex, correctWordsValue.intValue());
                }
                Integer uncorrectWordsValue = object.getUncorrectWords();
                if (uncorrectWordsValue == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.uncorrectWordsColIndex);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.uncorrectWordsColIndex, uncorrectWordsValue.intValue());
                }
                Integer pointsValue = object.getPoints();
                if (pointsValue == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.pointsColIndex);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.pointsColIndex, pointsValue.intValue());
                }
                Integer countWordsValue = object.getCountWords();
                if (countWordsValue == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.countWordsColIndex);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.countWordsColIndex, countWordsValue.intValue());
                }
                String markValue = object.getMark();
                if (markValue == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.markColIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, columnInfo.markColIndex, markValue);
                }
                UncheckedRow row;
                try {
                    // Both flags are false here, so this call creates a row; its pointer is
                    // wrapped in an UncheckedRow for the proxy.
                    long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr,
                            builderPtr, false, false);
                    row = new UncheckedRow(context, table, rowPtr);
                } finally {
                    OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                }
                // Column info is taken from the schema after checkIndices, not from the columnInfo
                // argument. The context is filled just before the proxy is constructed and cleared
                // right after.
                BaseRealm.ThreadContext newObjectContext = (BaseRealm.ThreadContext) objectContext.get();
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                ColumnInfo newColumnInfo = schema.columnIndices.getColumnInfo(LevelStatistic.class);
                List<String> excludedFields = Collections.emptyList();
                newObjectContext.realm = realm;
                newObjectContext.row = row;
                newObjectContext.columnInfo = newColumnInfo;
                newObjectContext.acceptDefaultValue = false;
                newObjectContext.excludedFields = excludedFields;
                realmObject = new LevelStatisticRealmProxy();
                newObjectContext.clear();
                // Cached so that later references to the same source object in this operation
                // reuse the new proxy.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return realmObject;
    }

    /**
     * Writes object to the table without building a proxy and returns its row index. A live proxy
     * in a realm with the same path is not rewritten; only its row index is returned. Otherwise
     * the row with the same id is reused, or a new one is created, and every non-key column is
     * overwritten.
     */
    public static long insert(Realm realm, LevelStatistic object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !ProxyUtils.isFrozen(object)
                && ((RealmObjectProxy)object).getProxyState().realm != null
                && ((RealmObjectProxy)object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
            return ((RealmObjectProxy)object).getProxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(LevelStatistic.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        LevelStatisticColumnInfo columnInfo = (LevelStatisticColumnInfo)schema.columnIndices.getColumnInfo(LevelStatistic.class);
        long pkColumnIndex = columnInfo.idColIndex;
        String primaryKeyValue = object.getId();
        long rowIndex = -1L;
        // A null id skips the lookup, so rowIndex stays -1 and createRowWithPrimaryKey receives
        // null as the key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The source object is cached with its row before the columns are written.
        cache.put(object, rowIndex);
        // The last argument is false here, whereas setters called while proxyState.valid is true
        // pass true.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.availableColIndex, rowIndex, object.getAvailable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.correctWordsColIndex, rowIndex, object.getCorrectWords(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uncorrectWordsColIndex, rowIndex, object.getUncorrectWords(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pointsColIndex, rowIndex, object.getPoints(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.countWordsColIndex, rowIndex, object.getCountWords(), false);
        // A null mark is stored through nativeSetNull instead of nativeSetString.
        String realmGet$mark = object.getMark();
        if (realmGet$mark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.markColIndex, rowIndex, realmGet$mark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.markColIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Does what insert does for each object from the iterator, but looks up column info once for
     * the whole batch; results are recorded only in cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(LevelStatistic.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        LevelStatisticColumnInfo columnInfo = (LevelStatisticColumnInfo)schema.columnIndices.getColumnInfo(LevelStatistic.class);
        long pkColumnIndex = columnInfo.idColIndex;
        while (objects.hasNext()) {
            LevelStatistic object = (LevelStatistic) objects.next();
            // Objects already in cache, from earlier in this iterator or from a previous call
            // sharing the map, are skipped, so a duplicate is written only once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !ProxyUtils.isFrozen(object)
                    && ((RealmObjectProxy)object).getProxyState().realm != null
                    && ((RealmObjectProxy)object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
                // A live proxy in a realm with the same path is only recorded under its existing
                // row index.
                cache.put(object, ((RealmObjectProxy)object).getProxyState().row.getIndex());
                continue;
            }
            String primaryKeyValue = object.getId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.availableColIndex, rowIndex, object.getAvailable(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.correctWordsColIndex, rowIndex, object.getCorrectWords(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.uncorrectWordsColIndex, rowIndex, object.getUncorrectWords(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.pointsColIndex, rowIndex, object.getPoints(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.countWordsColIndex, rowIndex, object.getCountWords(), false);
            String realmGet$mark = object.getMark();
            if (realmGet$mark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.markColIndex, rowIndex, realmGet$mark, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.markColIndex, rowIndex, false);
            }
        }
    }

    /**
     * Table description for LevelStatistic, built once when the class is loaded.
     */
    public static final OsObjectSchemaInfo schemaInfo;

    static {
        // name, type, primary key, indexed, required
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LevelStatistic", 7, 0);
        // id is the only property flagged as primary key; all seven are flagged required, which is
        // why setMark rejects null.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("available", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("correctWords", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("uncorrectWords", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("points", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("countWords", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("mark", RealmFieldType.STRING, false, false, true);
        schemaInfo = builder.build();
    }

}
