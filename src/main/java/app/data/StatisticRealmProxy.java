/*
 * Maps the Statistic model onto one row of a Realm table: each getter reads and each setter writes
 * one column of the row held in proxyState, addressed by the keys stored in StatisticColumnInfo.
 * The proxy is built with no arguments, and realm$injectObjectContext takes realm, row, column
 * info and default-value settings from BaseRealm.objectContext, which copyOrUpdate and copy fill
 * just before construction and clear afterwards. copyOrUpdate, copy and update produce managed
 * proxies through an OsObjectBuilder, while both insertOrUpdate methods write columns directly and
 * yield row keys. Equality and hashing use realm path, table name and object key.
 */
package app.data;

import app.data.internal.ColumnInfo;
import app.data.internal.RealmObjectProxy;
import app.data.internal.Row;
import app.di.data.db.model.Statistic;
import io.realm.ImportFlag;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends Statistic so it can be returned wherever a Statistic is expected, but every overridden
 * accessor goes through the bound row instead of any state kept in Statistic itself.
 */
public class StatisticRealmProxy extends Statistic
    implements RealmObjectProxy, StatisticModel
{
  /**
   * Holds one column key per property, looked up by name in the schema's "Statistic" object.
   * Accessors and writers index the row only through these values, so a new property needs a field
   * here, a lookup in the constructor and a line in copy.
   */
  public static final class StatisticColumnInfo extends ColumnInfo
  {
    public long idIndex;
    public long correctWordsIndex;
    public long uncorrectWordsIndex;
    public long pointsIndex;
    public long maxPointsIndex;
    public long mondayIndex;
    public long tuesdayIndex;
    public long wednesdayIndex;
    public long thursdayIndex;
    public long fridayIndex;
    public long saturdayIndex;
    public long sundayIndex;
    public long countThreeStarsIndex;
    public long countLevelsIndex;

    public StatisticColumnInfo(OsSchemaInfo schemaInfo)
    {
      // The 14 equals the number of columns registered below and in expectedSchemaInfo.
      super(14, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Statistic");
      this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
      this.correctWordsIndex = this.addColumnDetails("correctWords", "correctWords", objectSchemaInfo);
      this.uncorrectWordsIndex = this.addColumnDetails("uncorrectWords", "uncorrectWords", objectSchemaInfo);
      this.pointsIndex = this.addColumnDetails("points", "points", objectSchemaInfo);
      this.maxPointsIndex = this.addColumnDetails("maxPoints", "maxPoints", objectSchemaInfo);
      this.mondayIndex = this.addColumnDetails("monday", "monday", objectSchemaInfo);
      this.tuesdayIndex = this.addColumnDetails("tuesday", "tuesday", objectSchemaInfo);
      this.wednesdayIndex = this.addColumnDetails("wednesday", "wednesday", objectSchemaInfo);
      this.thursdayIndex = this.addColumnDetails("thursday", "thursday", objectSchemaInfo);
      this.fridayIndex = this.addColumnDetails("friday", "friday", objectSchemaInfo);
      this.saturdayIndex = this.addColumnDetails("saturday", "saturday", objectSchemaInfo);
      this.sundayIndex = this.addColumnDetails("sunday", "sunday", objectSchemaInfo);
      this.countThreeStarsIndex = this.addColumnDetails("countThreeStars", "countThreeStars", objectSchemaInfo);
      this.countLevelsIndex = this.addColumnDetails("countLevels", "countLevels", objectSchemaInfo);
    }

    /**
     * Overwrites every column key in dst with the one in src; both arguments must really be
     * StatisticColumnInfo, or the casts throw ClassCastException.
     */
    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst)
    {
      final StatisticColumnInfo src = (StatisticColumnInfo) rawSrc;
      final StatisticColumnInfo dst = (StatisticColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.correctWordsIndex = src.correctWordsIndex;
      dst.uncorrectWordsIndex = src.uncorrectWordsIndex;
      dst.pointsIndex = src.pointsIndex;
      dst.maxPointsIndex = src.maxPointsIndex;
      dst.mondayIndex = src.mondayIndex;
      dst.tuesdayIndex = src.tuesdayIndex;
      dst.wednesdayIndex = src.wednesdayIndex;
      dst.thursdayIndex = src.thursdayIndex;
      dst.fridayIndex = src.fridayIndex;
      dst.saturdayIndex = src.saturdayIndex;
      dst.sundayIndex = src.sundayIndex;
      dst.countThreeStarsIndex = src.countThreeStarsIndex;
      dst.countLevelsIndex = src.countLevelsIndex;
    }
  }

  /**
   * Both fields stay null until realm$injectObjectContext runs, and every accessor, hashCode and
   * equals dereference them without a null check.
   */
  public StatisticColumnInfo columnInfo;
  public ProxyState<Statistic> proxyState;

  public StatisticRealmProxy()
  {
    // proxyState is already set up by the superclass constructor at this point
    proxyState.setConstructionFinished();
  }

  /**
   * An early return when proxyState is already set makes a second call keep the first context.
   * Otherwise the method copies realm, row, column info, acceptDefaultValue and excludeFields out
   * of BaseRealm.objectContext, so that object must be filled before the proxy is constructed.
   */
  @Override
  public void realm$injectObjectContext()
  {
    if (proxyState != null) {
      return;
    }
    // The context's columnInfo is cast to StatisticColumnInfo, so a context prepared for another
    // model class fails here with ClassCastException.
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    this.columnInfo = (StatisticColumnInfo) context.columnInfo;
    this.proxyState = new ProxyState<Statistic>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  /**
   * Like every accessor below, the method calls checkIfValid on the realm before touching the row,
   * and the value comes from the row, not from a field.
   */
  @Override
  @SuppressWarnings("cast")
  public String getId()
  {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.idIndex);
  }

  /**
   * While under construction any id is silently dropped. Afterwards every call throws, so a
   * managed object keeps the id its row was created with; checkIfValid runs first and may throw
   * its own exception instead.
   */
  @Override
  public void setId(String value)
  {
    if (proxyState.underConstruction) {
      // default value of the primary key is always ignored.
      return;
    }

    proxyState.realm.checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  /**
   * The column holds a long; the int cast keeps only its low 32 bits.
   */
  @Override
  @SuppressWarnings("cast")
  public int getCorrectWords()
  {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.correctWordsIndex);
  }

  @Override
  public void setCorrectWords(int value)
  {
    // During construction the value is stored only when acceptDefaultValue is true, and then
    // through the row's table with the row's object key instead of row.setLong. copyOrUpdate and
    // copy set the flag to false, so setter calls made while their proxies are being constructed
    // leave the row untouched.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().l(columnInfo.correctWordsIndex, row.getObjectKey(), value, true);
      return;
    }

    // After construction the int is widened to long for storage. A stored value outside int range,
    // for example 4294967297, would read back through getCorrectWords as 1.
    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.correctWordsIndex, (long) value);
  }

  @Override
  @SuppressWarnings("cast")
  public int getUncorrectWords()
  {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.uncorrectWordsIndex);
  }

  /**
   * Same construction-time rule and widening as setCorrectWords.
   */
  @Override
  public void setUncorrectWords(int value)
  {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().l(columnInfo.uncorrectWordsIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.uncorrectWordsIndex, (long) value);
  }

  @Override
  @SuppressWarnings("cast")
  public int getPoints()
  {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.pointsIndex);
  }

  /**
   * Same pattern as setCorrectWords, writing the points column.
   */
  @Override
  public void setPoints(int value)
  {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().l(columnInfo.pointsIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.pointsIndex, (long) value);
  }

  @Override
  @SuppressWarnings("cast")
  public int getMaxPoints()
  {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.maxPointsIndex);
  }

  /**
   * Same pattern as setCorrectWords, writing the maxPoints column.
   */
  @Override
  public void setMaxPoints(int value)
  {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().l(columnInfo.maxPointsIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.maxPointsIndex, (long) value);
  }

  /**
   * The weekday columns are read as full longs, so unlike the int counters nothing is truncated.
   */
  @Override
  @SuppressWarnings("cast")
  public long getMonday()
  {
    proxyState.realm.checkIfValid();
    return (long) proxyState.row.getLong(columnInfo.mondayIndex);
  }

  /**
   * Same construction-time rule as the int setters; the long is stored unchanged, so any long
   * value round-trips through getMonday.
   */
  @Override
  public void setMonday(long value)
  {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().l(columnInfo.mondayIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.mondayIndex, (long) value);
  }

  @Override
  @SuppressWarnings("cast")
  public long getTuesday()
  {
    proxyState.realm.checkIfValid();
    return (long) proxyState.row.getLong(columnInfo.tuesdayIndex);
  }

  @Override
  public void setTuesday(long value)
  {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().l(columnInfo.tuesdayIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.tuesdayIndex, (long) value);
  }

  @Override
  @SuppressWarnings("cast")
  public long getWednesday()
  {
    proxyState.realm.checkIfValid();
    return (long) proxyState.row.getLong(columnInfo.wednesdayIndex);
  }

  @Override
  public void setWednesday(long value)
  {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().l(columnInfo.wednesdayIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.wednesdayIndex, (long) value);
  }

  @Override
  @SuppressWarnings("cast")
  public long getThursday()
  {
    proxyState.realm.checkIfValid();
    return (long) proxyState.row.getLong(columnInfo.thursdayIndex);
  }

  @Override
  public void setThursday(long value)
  {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().l(columnInfo.thursdayIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.thursdayIndex, (long) value);
  }

  @Override
  @SuppressWarnings("cast")
  public long getFriday()
  {
    proxyState.realm.checkIfValid();
    return (long) proxyState.row.getLong(columnInfo.fridayIndex);
  }

  @Override
  public void setFriday(long value)
  {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().l(columnInfo.fridayIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.fridayIndex, (long) value);
  }

  @Override
  @SuppressWarnings("cast")
  public long getSaturday()
  {
    proxyState.realm.checkIfValid();
    return (long) proxyState.row.getLong(columnInfo.saturdayIndex);
  }

  @Override
  public void setSaturday(long value)
  {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().l(columnInfo.saturdayIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.saturdayIndex, (long) value);
  }

  @Override
  @SuppressWarnings("cast")
  public long getSunday()
  {
    proxyState.realm.checkIfValid();
    return (long) proxyState.row.getLong(columnInfo.sundayIndex);
  }

  @Override
  public void setSunday(long value)
  {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().l(columnInfo.sundayIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.sundayIndex, (long) value);
  }

  /**
   * Returned with the same 32-bit truncation as the other int counters.
   */
  @Override
  @SuppressWarnings("cast")
  public int getCountThreeStars()
  {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.countThreeStarsIndex);
  }

  @Override
  public void setCountThreeStars(int value)
  {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().l(columnInfo.countThreeStarsIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.countThreeStarsIndex, (long) value);
  }

  @Override
  @SuppressWarnings("cast")
  public int getCountLevels()
  {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.countLevelsIndex);
  }

  /**
   * Last of the int setters, same rule as setCorrectWords.
   */
  @Override
  public void setCountLevels(int value)
  {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().l(columnInfo.countLevelsIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.countLevelsIndex, (long) value);
  }

  /**
   * Built once when the class loads and describes the "Statistic" table: id as a string, then
   * thirteen integer properties, named exactly as StatisticColumnInfo looks them up.
   */
  public static final OsObjectSchemaInfo expectedSchemaInfo;

  static
  {
    OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("Statistic", 14, 0);
    builder.b("id", RealmFieldType.STRING, true, false, true);
    // One INTEGER type serves all thirteen numeric properties, both the int counters and the long
    // weekday values.
    RealmFieldType type = RealmFieldType.INTEGER;
    builder.b("correctWords", type, false, false, true);
    builder.b("uncorrectWords", type, false, false, true);
    builder.b("points", type, false, false, true);
    builder.b("maxPoints", type, false, false, true);
    builder.b("monday", type, false, false, true);
    builder.b("tuesday", type, false, false, true);
    builder.b("wednesday", type, false, false, true);
    builder.b("thursday", type, false, false, true);
    builder.b("friday", type, false, false, true);
    builder.b("saturday", type, false, false, true);
    builder.b("sunday", type, false, false, true);
    builder.b("countThreeStars", type, false, false, true);
    builder.b("countLevels", type, false, false, true);
    expectedSchemaInfo = builder.c();
  }

  /**
   * Returns a managed Statistic for object. A managed, non-frozen object whose realm has the same
   * canonicalPath comes back unchanged. One managed on another thread is rejected, and a cache
   * entry returns the proxy made earlier with the same map. With update true and an existing row
   * for the id, a proxy is bound to that row and update overwrites its columns. Otherwise copy
   * inserts a new row. A frozen object skips the managed check and is copied like an unmanaged
   * one.
   */
  public static Statistic copyOrUpdate(Realm realm, StatisticColumnInfo columnInfo,
      Statistic object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags)
  {
    // An object already managed by this Realm is returned as it is.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().realm != null) {
        final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
        // Thread ids are compared before paths, so an object from another thread throws even when
        // its realm has the same canonicalPath.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A managed object whose path differs falls through and is copied by value into this
        // realm.
        if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          return object;
        }
      }
    }

    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    // An object seen earlier with the same map yields the same proxy instead of a second row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Statistic) cachedRealmObject;
    }

    Statistic realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.schema.getTable(Statistic.class);
      long pkColumnIndex = columnInfo.idIndex;
      // Any result other than -1 is taken as the existing row for this id. On -1, canUpdate
      // becomes false and the object goes to copy even though update was requested.
      long rowIndex = table.b(pkColumnIndex, ((StatisticModel) object).getId());
      if (rowIndex != -1L) {
        try {
          UncheckedRow row = table.j(rowIndex);
          List<String> excludeFields = Collections.emptyList();
          // The context is filled right before the no-argument constructor so the new proxy can
          // take it up. acceptDefaultValue false makes construction-time setter calls skip writing
          // into the existing row. The finally block clears the context even if construction
          // throws, so no stale row reaches the next proxy.
          objectContext.realm = realm;
          objectContext.row = row;
          objectContext.columnInfo = columnInfo;
          objectContext.acceptDefaultValue = false;
          objectContext.excludeFields = excludeFields;
          realmObject = new app.data.StatisticRealmProxy();
          // Cached before update runs, so a repeat of the same source object resolves to this
          // proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      } else {
        canUpdate = false;
      }
    }

    if (canUpdate) {
      return update(realm, (StatisticColumnInfo) columnInfo, realmObject, object, cache, flags);
    } else {
      return copy(realm, (StatisticColumnInfo) columnInfo, object, update, cache, flags);
    }
  }

  /**
   * Inserts a new row holding every property of newObject and wraps it in a fresh proxy recorded
   * in cache. Values are read through a cast to StatisticModel, so newObject must implement that
   * interface or the cast throws.
   */
  private static Statistic copy(Realm realm, StatisticColumnInfo columnInfo,
      Statistic newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Statistic) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(Statistic.class), flags);
    // The builder calls split by source type: d for the String id, a for int getters and b for
    // long getters. A new property should follow the same split.
    builder.d(columnInfo.idIndex, ((StatisticModel) newObject).getId());
    builder.a(columnInfo.correctWordsIndex, ((StatisticModel) newObject).getCorrectWords());
    builder.a(columnInfo.uncorrectWordsIndex, ((StatisticModel) newObject).getUncorrectWords());
    builder.a(columnInfo.pointsIndex, ((StatisticModel) newObject).getPoints());
    builder.a(columnInfo.maxPointsIndex, ((StatisticModel) newObject).getMaxPoints());
    builder.b(columnInfo.mondayIndex, ((StatisticModel) newObject).getMonday());
    builder.b(columnInfo.tuesdayIndex, ((StatisticModel) newObject).getTuesday());
    builder.b(columnInfo.wednesdayIndex, ((StatisticModel) newObject).getWednesday());
    builder.b(columnInfo.thursdayIndex, ((StatisticModel) newObject).getThursday());
    builder.b(columnInfo.fridayIndex, ((StatisticModel) newObject).getFriday());
    builder.b(columnInfo.saturdayIndex, ((StatisticModel) newObject).getSaturday());
    builder.b(columnInfo.sundayIndex, ((StatisticModel) newObject).getSunday());
    builder.a(columnInfo.countThreeStarsIndex, ((StatisticModel) newObject).getCountThreeStars());
    builder.a(columnInfo.countLevelsIndex, ((StatisticModel) newObject).getCountLevels());

    // The proxy is bound to this new row using column info taken from realm.schema, not the
    // columnInfo argument.
    Row row = builder.e();
    BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    RealmSchema realmSchema = realm.schema;
    realmSchema.a();

    ColumnInfo columnInfo1 = realmSchema.f.a(Statistic.class);
    List<String> excludeFields = Collections.emptyList();
    objectContext.realm = realm;
    objectContext.row = row;
    objectContext.columnInfo = columnInfo1;
    objectContext.acceptDefaultValue = false;
    objectContext.excludeFields = excludeFields;
    // With acceptDefaultValue false, setter calls made during construction cannot overwrite the
    // values the builder just stored.
    StatisticRealmProxy realmObjectCopy = new StatisticRealmProxy();
    objectContext.clear();
    // Keyed by the source object, so later lookups with the same map find this proxy.
    cache.put(newObject, realmObjectCopy);
    return realmObjectCopy;
  }

  /**
   * Writes all of newObject's values, id included, into a fresh builder and returns realmObject,
   * the proxy copyOrUpdate already bound to the row with that id and cached.
   */
  private static Statistic update(Realm realm, StatisticColumnInfo columnInfo,
      Statistic realmObject, Statistic newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(Statistic.class), flags);
    builder.d(columnInfo.idIndex, ((StatisticModel) newObject).getId());
    builder.a(columnInfo.correctWordsIndex, ((StatisticModel) newObject).getCorrectWords());
    builder.a(columnInfo.uncorrectWordsIndex, ((StatisticModel) newObject).getUncorrectWords());
    builder.a(columnInfo.pointsIndex, ((StatisticModel) newObject).getPoints());
    builder.a(columnInfo.maxPointsIndex, ((StatisticModel) newObject).getMaxPoints());
    builder.b(columnInfo.mondayIndex, ((StatisticModel) newObject).getMonday());
    builder.b(columnInfo.tuesdayIndex, ((StatisticModel) newObject).getTuesday());
    builder.b(columnInfo.wednesdayIndex, ((StatisticModel) newObject).getWednesday());
    builder.b(columnInfo.thursdayIndex, ((StatisticModel) newObject).getThursday());
    builder.b(columnInfo.fridayIndex, ((StatisticModel) newObject).getFriday());
    builder.b(columnInfo.saturdayIndex, ((StatisticModel) newObject).getSaturday());
    builder.b(columnInfo.sundayIndex, ((StatisticModel) newObject).getSunday());
    builder.a(columnInfo.countThreeStarsIndex, ((StatisticModel) newObject).getCountThreeStars());
    builder.a(columnInfo.countLevelsIndex, ((StatisticModel) newObject).getCountLevels());

    // The call sequence matches copy except that it ends with f() rather than e(), and no new
    // proxy is created.
    builder.f();
    return realmObject;
  }

  /**
   * Writes object straight into the table without creating a proxy and returns its row key. A
   * managed, non-frozen object from a realm with the same canonicalPath returns its own key and
   * nothing is written. Otherwise the row is found by id or created with that id, then the
   * thirteen numeric columns are set. This overload does not consult cache first, so repeated
   * calls rewrite the row each time.
   */
  public static long insertOrUpdate(Realm realm, Statistic object, Map<RealmModel, Long> cache)
  {
    // An object already managed by this Realm keeps its row.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().realm != null
          && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
        return proxy.realmGet$proxyState().row.getObjectKey();
      }
    }
    Table table = realm.schema.getTable(Statistic.class);
    // This value is passed as the first argument to every static Table call below.
    long tableNativePtr = table.a_5;
    RealmSchema realmSchema = realm.schema;
    realmSchema.a();
    StatisticColumnInfo columnInfo = (StatisticColumnInfo) realmSchema.f.a(Statistic.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = ((StatisticModel) object).getId();
    long rowIndex;
    if (primaryKeyValue != null) {
      // A result of -1 from the search is treated as not found.
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    } else {
      rowIndex = -1L;
    }
    if (rowIndex == -1L) {
      // A null id skips the search and reaches row creation with null as the key value.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // The key is cached before any column write, so it stays recorded even if a later write
    // throws.
    cache.put(object, rowIndex);
    // Columns are written in schema order after id; id keeps the value the row was found or
    // created with.
    Table.nativeSetLong(tableNativePtr, columnInfo.correctWordsIndex, rowIndex, ((StatisticModel) object).getCorrectWords(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.uncorrectWordsIndex, rowIndex, ((StatisticModel) object).getUncorrectWords(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((StatisticModel) object).getPoints(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.maxPointsIndex, rowIndex, ((StatisticModel) object).getMaxPoints(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.mondayIndex, rowIndex, ((StatisticModel) object).getMonday(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.tuesdayIndex, rowIndex, ((StatisticModel) object).getTuesday(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.wednesdayIndex, rowIndex, ((StatisticModel) object).getWednesday(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.thursdayIndex, rowIndex, ((StatisticModel) object).getThursday(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.fridayIndex, rowIndex, ((StatisticModel) object).getFriday(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.saturdayIndex, rowIndex, ((StatisticModel) object).getSaturday(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.sundayIndex, rowIndex, ((StatisticModel) object).getSunday(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.countThreeStarsIndex, rowIndex, ((StatisticModel) object).getCountThreeStars(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.countLevelsIndex, rowIndex, ((StatisticModel) object).getCountLevels(), false);
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate: the table, handle and column info are fetched once, then each
   * object goes through the same find-or-create and column writes. Elements already in cache are
   * skipped, so duplicates in the iterator are written only once. Managed objects from a realm
   * with the same path just have their key recorded. Every element is cast to Statistic, so any
   * other model type throws ClassCastException.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache)
  {
    Table table = realm.schema.getTable(Statistic.class);
    long tableNativePtr = table.a_5;
    RealmSchema realmSchema = realm.schema;
    realmSchema.a();
    StatisticColumnInfo columnInfo = (StatisticColumnInfo) realmSchema.f.a(Statistic.class);
    long pkColumnIndex = columnInfo.idIndex;
    while (objects.hasNext()) {
      Statistic object = (Statistic) objects.next();
      // Checked before the managed test, so a previously handled object costs one map lookup and
      // no write.
      if (cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().realm != null
            && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          // No column is written; only the existing key is recorded.
          cache.put(object, proxy.realmGet$proxyState().row.getObjectKey());
          continue;
        }
      }
      String primaryKeyValue = ((StatisticModel) object).getId();
      long rowIndex;
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      } else {
        rowIndex = -1L;
      }
      if (rowIndex == -1L) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      Table.nativeSetLong(tableNativePtr, columnInfo.correctWordsIndex, rowIndex, ((StatisticModel) object).getCorrectWords(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.uncorrectWordsIndex, rowIndex, ((StatisticModel) object).getUncorrectWords(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, ((StatisticModel) object).getPoints(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.maxPointsIndex, rowIndex, ((StatisticModel) object).getMaxPoints(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.mondayIndex, rowIndex, ((StatisticModel) object).getMonday(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.tuesdayIndex, rowIndex, ((StatisticModel) object).getTuesday(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.wednesdayIndex, rowIndex, ((StatisticModel) object).getWednesday(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.thursdayIndex, rowIndex, ((StatisticModel) object).getThursday(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.fridayIndex, rowIndex, ((StatisticModel) object).getFriday(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.saturdayIndex, rowIndex, ((StatisticModel) object).getSaturday(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.sundayIndex, rowIndex, ((StatisticModel) object).getSunday(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.countThreeStarsIndex, rowIndex, ((StatisticModel) object).getCountThreeStars(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.countLevelsIndex, rowIndex, ((StatisticModel) object).getCountLevels(), false);
    }
  }

  /**
   * Validity is checked first so the getters below run only on a valid object; otherwise the
   * result is "Invalid object".
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Output lists properties in schema order, e.g. id "s1" and correctWords 3 start as Statistic
    // = proxy[{id:s1},{correctWords:3},... and end with "]". A null id appears as "null".
    StringBuilder stringBuilder = new StringBuilder("Statistic = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(getId());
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
    stringBuilder.append("{maxPoints:");
    stringBuilder.append(getMaxPoints());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{monday:");
    stringBuilder.append(getMonday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tuesday:");
    stringBuilder.append(getTuesday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{wednesday:");
    stringBuilder.append(getWednesday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{thursday:");
    stringBuilder.append(getThursday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{friday:");
    stringBuilder.append(getFriday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{saturday:");
    stringBuilder.append(getSaturday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sunday:");
    stringBuilder.append(getSunday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{countThreeStars:");
    stringBuilder.append(getCountThreeStars());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{countLevels:");
    stringBuilder.append(getCountLevels());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Lets the static methods here read another proxy's realm and row to recognise objects already
   * managed in a realm.
   */
  @Override
  public ProxyState<?> realmGet$proxyState()
  {
    return proxyState;
  }

  /**
   * Combines canonical path, table name and object key with the 17/31 scheme; field values play no
   * part, so two proxies of one row hash alike.
   */
  @Override
  public int hashCode()
  {
    String realmName = proxyState.realm.configuration.canonicalPath;
    String tableName = proxyState.row.getTable().h();
    long rowIndex = proxyState.row.getObjectKey();

    int result = 17;
    // A null path or table name contributes 0 instead of throwing.
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the long key to int by XORing its halves: key 5 gives 5, key 4294967296 gives 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Equal only when both are exactly StatisticRealmProxy and their realms share canonicalPath,
   * frozen state and version ID, with the same table name and object key. The same row seen from a
   * frozen and a live realm, or at two versions, is unequal although hashCode matches.
   */
  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    // getClass rather than instanceof, so a plain Statistic or any subclass of this proxy is never
    // equal to it.
    if (o == null || getClass() != o.getClass()) return false;

    StatisticRealmProxy aStatistic = (StatisticRealmProxy)o;

    BaseRealm realm = proxyState.realm;
    BaseRealm otherRealm = aStatistic.proxyState.realm;
    String path = realm.configuration.canonicalPath;
    String otherPath = otherRealm.configuration.canonicalPath;
    // A null path on both sides counts as a match.
    if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Comparing version IDs makes proxies from realms at different versions unequal even when
    // every other part matches.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

    String tableName = proxyState.row.getTable().h();
    String otherTableName = aStatistic.proxyState.row.getTable().h();
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

    if (proxyState.row.getObjectKey() != aStatistic.proxyState.row.getObjectKey()) return false;

    return true;
  }

}
