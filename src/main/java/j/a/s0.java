/*
 * Binds the LevelWord model to rows of a Realm table named "Word" with eight columns, described
 * once by the static schema and resolved at runtime into the nested column-index holder. Each
 * instance gets its realm, row and column indexes through o(), which copies them from the object
 * returned by j.a.a.i.get(); copyOrUpdate fills that object just before constructing an instance
 * and resets it afterwards, so construction depends on that order. Getters and setters then read
 * and write the bound row, and the letters column is kept as an ordered list of links to Letter
 * rows. The static copyOrUpdate, insertOrUpdate and insertOrUpdateAll methods turn a plain
 * LevelWord into a stored row, match existing rows by the string id, and pass each letter to o0.K
 * or o0.L with a cache shared across the whole operation.
 */
package j.a;

import io.realm.ImportFlag;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.model.word.Letter;

/** @noinspection all*/
public class s0 extends app.model.word.LevelWord
    implements j.a.y0.m_2, t0 {

    /**
     * Holds the column index of each of the eight fields, looked up by name in the "Word" schema
     * entry; every accessor reads its column through one of these values, so a new stored field
     * needs a field here, a lookup in the constructor and a copy line in b.
     */
    public static final class a extends j.a.y0.c {
        public long idIndex;
        public long wordIndex;
        public long orderIndex;
        public long wordDescriptionIndex;
        public long lettersIndex;
        public long imageIndex;
        public long speechIndex;
        public long transcriptionIndex;

        /**
         * Resolves all eight indexes in the order the static schema declares the fields; the 8
         * passed to super equals the number of indexes resolved here.
         */
        public a(OsSchemaInfo schemaInfo) {
            super(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Word");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.wordIndex = a("word", "word", objectSchemaInfo);
            this.orderIndex = a("order", "order", objectSchemaInfo);
            this.wordDescriptionIndex = a("wordDescription", "wordDescription", objectSchemaInfo);
            this.lettersIndex = a("letters", "letters", objectSchemaInfo);
            this.imageIndex = a("image", "image", objectSchemaInfo);
            this.speechIndex = a("speech", "speech", objectSchemaInfo);
            this.transcriptionIndex = a("transcription", "transcription", objectSchemaInfo);
        }

        /**
         * Copies all eight indexes from rawSrc into rawDst; both arguments must be instances of
         * this holder or the casts throw ClassCastException.
         */
        @Override
        public final void b(j.a.y0.c rawSrc, j.a.y0.c rawDst) {
            final a src = (a) rawSrc;
            final a dst = (a) rawDst;
            dst.idIndex = src.idIndex;
            dst.wordIndex = src.wordIndex;
            dst.orderIndex = src.orderIndex;
            dst.wordDescriptionIndex = src.wordDescriptionIndex;
            dst.lettersIndex = src.lettersIndex;
            dst.imageIndex = src.imageIndex;
            dst.speechIndex = src.speechIndex;
            dst.transcriptionIndex = src.transcriptionIndex;
        }
    }

    /**
     * Schema the "Word" table is expected to have, built once when the class is loaded and never
     * rebuilt.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // Declares eight properties in a fixed order that matches the index lookups in the holder;
        // seven are scalar columns and letters is a LIST column whose elements are "Letter"
        // objects.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("Word", 8, 0);
        builder.b("id", RealmFieldType.STRING, true, false, true);
        builder.b("word", RealmFieldType.STRING, false, false, true);
        builder.b("order", RealmFieldType.INTEGER, false, false, true);
        // wordDescription is the only property declared with false as its last flag, and
        // realmSet$wordDescription is the only setter here with explicit null branches.
        builder.b("wordDescription", RealmFieldType.STRING, false, false, false);
        builder.a("letters", RealmFieldType.LIST, "Letter");
        builder.b("image", RealmFieldType.STRING, false, false, true);
        builder.b("speech", RealmFieldType.STRING, false, false, true);
        builder.b("transcription", RealmFieldType.STRING, false, false, true);

        expectedObjectSchemaInfo = builder.c();
    }

    /**
     * Column indexes for this instance, taken from the context in o(); null until o() has run, so
     * any accessor called earlier would fail.
     */
    public a columnInfo;
    /**
     * Binding to the realm and row; set once in o() and never replaced, because o() returns early
     * whenever it is already set.
     */
    public t<app.model.word.LevelWord> proxyState;
    /**
     * Wrapper over the stored letters list, built on the first realmGet$letters call and returned
     * by every later call; realmSet$letters does not reset it.
     */
    public z<app.model.word.Letter> lettersCache;

    /**
     * The LevelWord constructor only receives placeholder values here; o() must run before
     * proxyState.b() because proxyState is null until o() creates it.
     */
    public s0() {
        super("", "", 0, null, new z<Letter>(), "", "", "");
        this.o();
        this.o();
        this.proxyState.b();
    }

    /**
     * Lazily binds the instance: the first call reads the context from j.a.a.i.get() and copies
     * its realm, row, flag and field list into a new proxy state, while every later call returns
     * at once. The context's c is cast to the nested holder, so it must hold indexes resolved for
     * this table.
     */
    @Override
    public void o() {
        if (this.proxyState != null) {
            return;
        }
        final j.a.a.c context = (j.a.a.c) j.a.a.i.get();
        this.columnInfo = (a) context.c;

        this.proxyState = new t<app.model.word.LevelWord>(this);
        // Field names differ between the two objects: context a, b, d and e go to proxy d, c, e
        // and f. copyOrUpdate sets a to the target realm, b to the row, d to false and e to an
        // empty field list before constructing.
        proxyState.d = context.a;
        proxyState.c = context.b;
        proxyState.e = context.d;
        proxyState.f = context.e;
    }

    /**
     * Every getter first calls proxyState.d.b() and then reads its column from the bound row, so
     * no scalar value is cached in the instance and each call sees the row as it is now.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        this.proxyState.d.b();
        return (java.lang.String) this.proxyState.c.C(this.columnInfo.idIndex);
    }

    /**
     * While proxyState.b is true the call is ignored; otherwise it always throws RealmException
     * after proxyState.d.b(), so id can only come from the row the instance was bound to.
     */
    @Override
    public void realmSet$id(String value) {
        if (this.proxyState.b) {
            return;
        } else {
            this.proxyState.d.b();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Same read path as realmGet$id, against the word column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$word() {
        this.proxyState.d.b();
        return (java.lang.String) this.proxyState.c.C(this.columnInfo.wordIndex);
    }

    /**
     * Setters share one shape: with proxyState.b true, they write only when proxyState.e is true,
     * and then through the row's Table with the column, the row's I() value, the value and true;
     * with proxyState.b false they call proxyState.d.b() first and write straight on the row.
     */
    @Override
    public void realmSet$word(String value) {
        if (this.proxyState.b) {
            if (!this.proxyState.e) {
                return;
            }
            final j.a.y0.o_2 row = this.proxyState.c;
            row.c().m(this.columnInfo.wordIndex, row.I(), value ,true);
            return;
        }
        this.proxyState.d.b();
        this.proxyState.c.a(this.columnInfo.wordIndex, (java.lang.String) value);
    }

    /**
     * Same read path as the string getters, but through n() instead of C().
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$order() {
        this.proxyState.d.b();
        // The stored value is read as long and cast to int, so only the low 32 bits survive; a
        // stored 4294967297 (2^32 + 1) would read back as 1.
        return (int) this.proxyState.c.n(this.columnInfo.orderIndex);
    }

    /**
     * The int is widened to long for the row write in the direct branch; for example order 7 is
     * stored as 7L and realmGet$order casts it back to 7.
     */
    @Override
    public void realmSet$order(int value) {
        if (this.proxyState.b) {
            if (!this.proxyState.e) {
                return;
            }
            final j.a.y0.o_2 row = this.proxyState.c;
            row.c().l(this.columnInfo.orderIndex, row.I(), value ,true);
            return;
        }
        this.proxyState.d.b();
        this.proxyState.c.p(this.columnInfo.orderIndex, (long) value);
    }

    /**
     * Same read path as the other string getters; this column is the one whose setter accepts null
     * explicitly.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$wordDescription() {
        this.proxyState.d.b();
        return (java.lang.String) this.proxyState.c.C(this.columnInfo.wordDescriptionIndex);
    }

    /**
     * Unlike the other string setters, null gets its own branch in both modes: the Table branch
     * calls table.a() and then Table.nativeSetNull with the row's I() value, and the direct branch
     * calls w() on the row and returns before the string write.
     */
    @Override
    public void realmSet$wordDescription(String value) {
        if (this.proxyState.b) {
            if (!this.proxyState.e) {
                return;
            }
            final j.a.y0.o_2 row = this.proxyState.c;
            final Table table = row.c();
            if (value == null) {
                long rowKey = row.I();
                table.a();
                Table.nativeSetNull(table.a_5, this.columnInfo.wordDescriptionIndex, rowKey, true);
            } else {
                table.m(this.columnInfo.wordDescriptionIndex, row.I(), value ,true);
            }
            return;
        }
        this.proxyState.d.b();
        if (value == null) {
            this.proxyState.c.w(this.columnInfo.wordDescriptionIndex);
            return;
        }
        this.proxyState.c.a(this.columnInfo.wordDescriptionIndex, (java.lang.String) value);
    }

    /**
     * Only the first call builds the wrapper over the row's OsList, passing Letter.class and the
     * realm from proxyState.d; later calls skip the OsList lookup but still call proxyState.d.b()
     * first.
     */
    @Override
    public z<app.model.word.Letter> realmGet$letters() {
        this.proxyState.d.b();
        // use the cached value if available
        if (lettersCache != null) {
            return lettersCache;
        } else {
            OsList osList = proxyState.c.o(columnInfo.lettersIndex);
            lettersCache = new z<app.model.word.Letter>(app.model.word.Letter.class, osList, proxyState.d);
            return lettersCache;
        }
    }

    /**
     * When proxyState.b is true the setter is skipped if proxyState.e is false or if "letters"
     * appears in the field list copied from the context; otherwise, when value is non-null and
     * value.h() is false, value is replaced by a rebuilt list. Both modes then fall through to the
     * same link update below.
     */
    @Override
    public void realmSet$letters(z<app.model.word.Letter> value) {
        if (this.proxyState.b) {
            if (!this.proxyState.e) {
                return;
            }
            if (this.proxyState.f.contains("letters")) {
                return;
            }
            if (value != null && !value.h()) {
                // Copy unmanaged letters into the Realm before linking them
                final u realm = (u) this.proxyState.d;
                final z<app.model.word.Letter> original = value;
                value = new z<app.model.word.Letter>();
                // Null entries and entries that already implement j.a.y0.m_2 are kept as they are;
                // every other letter is replaced by the result of realm.y(item), and the original
                // order is preserved.
                for (app.model.word.Letter item : original) {
                    if (item == null || item instanceof j.a.y0.m_2) {
                        value.add(item);
                    } else {
                        value.add(realm.y(item));
                    }
                }
            }
        }

        this.proxyState.d.b();
        OsList links = this.proxyState.c.o(this.columnInfo.lettersIndex);
        // With equal lengths, each slot is overwritten in place. Otherwise all links are removed
        // and the new items are appended in order.
        // A null value only removes them.
        if (value != null && value.size() == links.c()) {
            // Each element is cast to j.a.y0.m_2 to read its row's I() value, so by this point
            // every element must implement it; proxyState.a(linkedObject) is called first for each
            // one. Example: three stored links and three new letters overwrite slots 0, 1 and 2.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                app.model.word.Letter linkedObject = value.get(i);
                this.proxyState.a(linkedObject);
                links.b((long) i, ((j.a.y0.m_2) linkedObject).v().c.I());
            }
        } else {
            // Example: three stored links and two new letters clear the list and then append the
            // two letters in order.
            OsList.nativeRemoveAll(links.a);
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                app.model.word.Letter linkedObject = value.get(i);
                this.proxyState.a(linkedObject);
                OsList.nativeAddRow(links.a, ((j.a.y0.m_2) linkedObject).v().c.I());
            }
        }
    }

    /**
     * Same read path as realmGet$word, against the image column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$image() {
        this.proxyState.d.b();
        return (java.lang.String) this.proxyState.c.C(this.columnInfo.imageIndex);
    }

    /**
     * Same write path as realmSet$word; there is no null branch here, unlike
     * realmSet$wordDescription.
     */
    @Override
    public void realmSet$image(String value) {
        if (this.proxyState.b) {
            if (!this.proxyState.e) {
                return;
            }
            final j.a.y0.o_2 row = this.proxyState.c;
            row.c().m(this.columnInfo.imageIndex, row.I(), value ,true);
            return;
        }
        this.proxyState.d.b();
        this.proxyState.c.a(this.columnInfo.imageIndex, (java.lang.String) value);
    }

    /**
     * Same read path as realmGet$word, against the speech column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$speech() {
        this.proxyState.d.b();
        return (java.lang.String) this.proxyState.c.C(this.columnInfo.speechIndex);
    }

    /**
     * Same write path as realmSet$word, against the speech column.
     */
    @Override
    public void realmSet$speech(String value) {
        if (this.proxyState.b) {
            if (!this.proxyState.e) {
                return;
            }
            final j.a.y0.o_2 row = this.proxyState.c;
            row.c().m(this.columnInfo.speechIndex, row.I(), value ,true);
            return;
        }
        this.proxyState.d.b();
        this.proxyState.c.a(this.columnInfo.speechIndex, (java.lang.String) value);
    }

    /**
     * Same read path as realmGet$word, against the transcription column; it is the last field in
     * schema order.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$transcription() {
        this.proxyState.d.b();
        return (java.lang.String) this.proxyState.c.C(this.columnInfo.transcriptionIndex);
    }

    /**
     * Same write path as realmSet$word, against the transcription column.
     */
    @Override
    public void realmSet$transcription(String value) {
        if (this.proxyState.b) {
            if (!this.proxyState.e) {
                return;
            }
            final j.a.y0.o_2 row = this.proxyState.c;
            row.c().m(this.columnInfo.transcriptionIndex, row.I(), value ,true);
            return;
        }
        this.proxyState.d.b();
        this.proxyState.c.a(this.columnInfo.transcriptionIndex, (java.lang.String) value);
    }

    /**
     * Returns a stored LevelWord for object: an object bound to a realm with the same path is
     * returned as is, an earlier copy in cache is reused, with update true an existing row with
     * the same id is overwritten, and otherwise a new row is created. cache maps each source
     * object to its copy and is passed on to every o0.K call, so a letter reached twice is copied
     * once.
     */
    public static app.model.word.LevelWord copyOrUpdate(u realm, a columnInfo, app.model.word.LevelWord object, boolean update, Map<b0, j.a.y0.m_2> cache, Set<ImportFlag> flags) {
        if (object instanceof j.a.y0.m_2 && !d0.F(object)) {
            j.a.y0.m_2 proxy = (j.a.y0.m_2) object;
            if (proxy.v().d != null) {
                final j.a.a otherRealm = proxy.v().d;
                // An object bound to a realm whose b_3 differs from the target's is rejected with
                // IllegalArgumentException, even when both realms have the same path.
                if (otherRealm.b_3 != realm.b_3) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in the target, so it is returned
                // without copying; a different path falls through and the object is copied like an
                // unbound one.
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        final j.a.a.c objectContext = (j.a.a.c) j.a.a.i.get();
        // Reuses the copy made earlier in the same operation, which keeps one source object from
        // producing two rows.
        j.a.y0.m_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (app.model.word.LevelWord) cachedRealmObject;
        }

        s0 realmObjectCopy = null;
        app.model.word.LevelWord result;
        boolean canUpdate;
        if (update) {
            // Look for an existing row with the same primary key
            Table table = realm.j_4.e(app.model.word.LevelWord.class);
            // A result of -1 means no row has this id; then result stays null and the create
            // branch below runs even though update is true.
            long rowIndex = table.b(columnInfo.idIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                result = null;
                canUpdate = false;
            } else {
                // The context fields are set only for the constructor call inside try, and the
                // finally block resets them with objectContext.a() even if construction throws;
                // the new instance is cached before the row is overwritten below.
                try {
                    UncheckedRow row = table.j(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    realmObjectCopy = new s0();
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
                result = realmObjectCopy;
            }
        } else {
            canUpdate = update;
            result = realmObjectCopy;
        }

        // Collects every field, id included, into an OsObjectBuilder and then calls builder.f().
        // Letters go in as a new list of copies, and each letter missing from cache is passed to
        // o0.K with true, so nested letters are updated as well.
        if (canUpdate) {
            // Overwrite the existing row with the values of the given object
            Table table = realm.j_4.e(app.model.word.LevelWord.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.d(columnInfo.idIndex, object.realmGet$id());
            builder.d(columnInfo.wordIndex, object.realmGet$word());
            builder.a(columnInfo.orderIndex, object.realmGet$order());
            builder.d(columnInfo.wordDescriptionIndex, object.realmGet$wordDescription());
            z<app.model.word.Letter> lettersList = object.realmGet$letters();
            if (lettersList != null) {
                z<app.model.word.Letter> managedLettersList = new z<app.model.word.Letter>();
                for (int i = 0; i < lettersList.size(); i++) {
                    app.model.word.Letter lettersItem = lettersList.get(i);
                    app.model.word.Letter cacheLetters = (app.model.word.Letter) cache.get(lettersItem);
                    if (cacheLetters == null) {
                        j0 schema = realm.j_4;
                        schema.a();
                        cacheLetters = o0.K(realm, (o0.a) schema.f.a(app.model.word.Letter.class), lettersItem, true, cache, flags);
                    }
                    managedLettersList.add(cacheLetters);
                }
                builder.c(columnInfo.lettersIndex, managedLettersList);
            } else {
                // A null letters list on the source is written as an empty list, clearing any
                // links the row had.
                builder.c(columnInfo.lettersIndex, new z<app.model.word.Letter>());
            }
            builder.d(columnInfo.imageIndex, object.realmGet$image());
            builder.d(columnInfo.speechIndex, object.realmGet$speech());
            builder.d(columnInfo.transcriptionIndex, object.realmGet$transcription());
            builder.f();
        } else {
            // Reached when update is false or no row had the id; the cache is checked again before
            // a row is created.
            j.a.y0.m_2 cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                result = (app.model.word.LevelWord) cachedCopy;
            } else {
                // Create a new row holding a copy of the given object
                Table table = realm.j_4.e(app.model.word.LevelWord.class);
                OsSharedRealm sharedRealm = table.c;
                long sharedRealmPtr = sharedRealm.getNativePtr();
                table.nativeGetColumnNames(table.a_5);
                long tablePtr = table.a_5;
                // Values are added to a native builder column by column, with nativeAddNull for
                // null fields; the finally block destroys the builder even if row creation throws,
                // so builderPtr must not be used after it.
                long builderPtr = OsObjectBuilder.nativeCreateBuilder();
                j.a.y0.g_2 nativeContext = sharedRealm.context;
                flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
                long idColumn = columnInfo.idIndex;
                String id = object.realmGet$id();
                if (id == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, idColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, idColumn, id);
                }
                long wordColumn = columnInfo.wordIndex;
                String word = object.realmGet$word();
                if (word == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, wordColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, wordColumn, word);
                }
                long orderColumn = columnInfo.orderIndex;
                Integer order = object.realmGet$order();
                if (order == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, orderColumn);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, orderColumn, order.intValue());
                }
                long wordDescriptionColumn = columnInfo.wordDescriptionIndex;
                String wordDescription = object.realmGet$wordDescription();
                if (wordDescription == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, wordDescriptionColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, wordDescriptionColumn, wordDescription);
                }
                long imageColumn = columnInfo.imageIndex;
                String image = object.realmGet$image();
                if (image == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, imageColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, imageColumn, image);
                }
                long speechColumn = columnInfo.speechIndex;
                String speech = object.realmGet$speech();
                if (speech == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, speechColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, speechColumn, speech);
                }
                long transcriptionColumn = columnInfo.transcriptionIndex;
                String transcription = object.realmGet$transcription();
                if (transcription == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, transcriptionColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, transcriptionColumn, transcription);
                }
                UncheckedRow row;
                try {
                    // The key returned here becomes the key of the new UncheckedRow that the
                    // managed copy below is bound to.
                    long objectKey = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr,
                            builderPtr, false, false);
                    row = new UncheckedRow(nativeContext, table, objectKey);
                } finally {
                    OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                }
                // Binds a new instance to the created row by filling the context the way o() reads
                // it, resets the context with newObjectContext.a() and caches the copy before the
                // letters loop runs.
                j.a.a.c newObjectContext = (j.a.a.c) j.a.a.i.get();
                j0 schema = realm.j_4;
                schema.a();
                j.a.y0.c newColumnInfo = schema.f.a(app.model.word.LevelWord.class);
                List<String> excludeFields = Collections.emptyList();
                newObjectContext.a = realm;
                newObjectContext.b = row;
                newObjectContext.c = newColumnInfo;
                newObjectContext.d = false;
                newObjectContext.e = excludeFields;
                s0 managedCopy = new s0();
                result = managedCopy;
                newObjectContext.a();
                cache.put(object, managedCopy);
                z<app.model.word.Letter> lettersList = object.realmGet$letters();
                if (lettersList != null) {
                    // Letters are linked through the new copy's own list: it is cleared, then each
                    // letter's copy, taken from cache or from o0.K with the caller's update flag,
                    // is appended in source order. A null source list skips this, leaving the list
                    // as the row was created.
                    z<app.model.word.Letter> managedLettersList = managedCopy.realmGet$letters();
                    managedLettersList.clear();
                    for (int i = 0; i < lettersList.size(); i++) {
                        app.model.word.Letter lettersItem = lettersList.get(i);
                        app.model.word.Letter cacheLetters = (app.model.word.Letter) cache.get(lettersItem);
                        if (cacheLetters == null) {
                            j0 letterSchema = realm.j_4;
                            letterSchema.a();
                            cacheLetters = o0.K(realm, (o0.a) letterSchema.f.a(app.model.word.Letter.class), lettersItem, update, cache, flags);
                        }
                        managedLettersList.add(cacheLetters);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Writes object into the table without building an instance and returns the row index it used.
     * An object bound to a realm with the same path returns its row's I() value and nothing is
     * written.
     */
    public static long insertOrUpdate(u realm, app.model.word.LevelWord object, Map<b0, Long> cache) {
        if (object instanceof j.a.y0.m_2 && !d0.F(object)
                && ((j.a.y0.m_2) object).v().d != null
                && ((j.a.y0.m_2) object).v().d.c.c.equals(realm.c.c)) {
            return ((j.a.y0.m_2) object).v().c.I();
        }
        Table table = realm.j_4.e(app.model.word.LevelWord.class);
        long tableNativePtr = table.a_5;
        j0 schema = realm.j_4;
        schema.a();
        a columnInfo = (a) schema.f.a(app.model.word.LevelWord.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = -1L;
        // A null id skips the lookup, so rowIndex stays -1 and a row is created with a null
        // primary key; otherwise a row is created only when no row has this id.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The index is cached before any field or letter is written, so a later lookup of this
        // object in the same cache gets this row instead of writing it again.
        cache.put(object, rowIndex);
        String realmGet$word = object.realmGet$word();
        if (realmGet$word != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wordIndex, rowIndex, realmGet$word, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wordIndex, rowIndex, false);
        }

        // order comes from an int getter and is written as long with no null case.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, object.realmGet$order(), false);
        String realmGet$wordDescription = object.realmGet$wordDescription();
        if (realmGet$wordDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wordDescriptionIndex, rowIndex, realmGet$wordDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wordDescriptionIndex, rowIndex, false);
        }

        // Letters follow the same in-place-or-rebuild rule as realmSet$letters, but with row
        // indexes: each letter's index comes from cache or from o0.L, which receives the same
        // cache. A null letters list fails the size test, so the stored list ends up empty.
        OsList lettersOsList = new OsList(table.j(rowIndex), columnInfo.lettersIndex);
        z<app.model.word.Letter> lettersList = object.realmGet$letters();
        if (lettersList != null && lettersList.size() == lettersOsList.c()) {
            // For lists of equal lengths, set each element in place
            int objectCount = lettersList.size();
            for (int i = 0; i < objectCount; i++) {
                app.model.word.Letter lettersItem = lettersList.get(i);
                Long cacheItemIndexLetters = cache.get(lettersItem);
                if (cacheItemIndexLetters == null) {
                    cacheItemIndexLetters = o0.L(realm, lettersItem, cache);
                }
                lettersOsList.b((long) i, cacheItemIndexLetters);
            }
        } else {
            OsList.nativeRemoveAll(lettersOsList.a);
            if (lettersList != null) {
                for (app.model.word.Letter lettersItem : lettersList) {
                    Long cacheItemIndexLetters = cache.get(lettersItem);
                    if (cacheItemIndexLetters == null) {
                        cacheItemIndexLetters = o0.L(realm, lettersItem, cache);
                    }
                    OsList.nativeAddRow(lettersOsList.a, cacheItemIndexLetters);
                }
            }
        }

        // The last three string columns get null through nativeSetNull and other values through
        // nativeSetString, all with false as the final argument, unlike the true used by the
        // setters.
        String realmGet$image = object.realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
        }

        String realmGet$speech = object.realmGet$speech();
        if (realmGet$speech != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.speechIndex, rowIndex, realmGet$speech, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.speechIndex, rowIndex, false);
        }

        String realmGet$transcription = object.realmGet$transcription();
        if (realmGet$transcription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transcriptionIndex, rowIndex, realmGet$transcription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transcriptionIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies the insertOrUpdate writes to each object from the iterator, looking up the table,
     * native pointer and column indexes once before the loop. Nothing is returned; the row index
     * of each object is left only in cache.
     */
    public static void insertOrUpdateAll(u realm, Iterator<? extends b0> objects, Map<b0, Long> cache) {
        Table table = realm.j_4.e(app.model.word.LevelWord.class);
        long tableNativePtr = table.a_5;
        j0 schema = realm.j_4;
        schema.a();
        a columnInfo = (a) schema.f.a(app.model.word.LevelWord.class);
        long pkColumnIndex = columnInfo.idIndex;
        app.model.word.LevelWord object = null;
        while (objects.hasNext()) {
            object = (app.model.word.LevelWord) objects.next();
            // Objects already in cache are skipped entirely, so an object that appears twice in
            // the iterator is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof j.a.y0.m_2 && !d0.F(object)
                        && ((j.a.y0.m_2) object).v().d != null
                        && ((j.a.y0.m_2) object).v().d.c.c.equals(realm.c.c)) {
                    // Bound to a realm with the same path: its row's I() value is recorded and
                    // none of its fields are written.
                    cache.put(object, ((j.a.y0.m_2) object).v().c.I());
                    continue;
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$word = object.realmGet$word();
                if (realmGet$word != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wordIndex, rowIndex, realmGet$word, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wordIndex, rowIndex, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, object.realmGet$order(), false);
                String realmGet$wordDescription = object.realmGet$wordDescription();
                if (realmGet$wordDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wordDescriptionIndex, rowIndex, realmGet$wordDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wordDescriptionIndex, rowIndex, false);
                }

                // Example: if the stored list holds four links and the object has four letters,
                // slots 0 to 3 are replaced; with five letters all four links are removed and five
                // are appended.
                OsList lettersOsList = new OsList(table.j(rowIndex), columnInfo.lettersIndex);
                z<app.model.word.Letter> lettersList = object.realmGet$letters();
                if (lettersList != null && lettersList.size() == lettersOsList.c()) {
                    // For lists of equal lengths, set each element in place
                    int objectCount = lettersList.size();
                    for (int i = 0; i < objectCount; i++) {
                        app.model.word.Letter lettersItem = lettersList.get(i);
                        Long cacheItemIndexLetters = cache.get(lettersItem);
                        if (cacheItemIndexLetters == null) {
                            cacheItemIndexLetters = o0.L(realm, lettersItem, cache);
                        }
                        lettersOsList.b((long) i, cacheItemIndexLetters);
                    }
                } else {
                    OsList.nativeRemoveAll(lettersOsList.a);
                    if (lettersList != null) {
                        for (app.model.word.Letter lettersItem : lettersList) {
                            Long cacheItemIndexLetters = cache.get(lettersItem);
                            if (cacheItemIndexLetters == null) {
                                cacheItemIndexLetters = o0.L(realm, lettersItem, cache);
                            }
                            OsList.nativeAddRow(lettersOsList.a, cacheItemIndexLetters);
                        }
                    }
                }

                String realmGet$image = object.realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
                }

                String realmGet$speech = object.realmGet$speech();
                if (realmGet$speech != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.speechIndex, rowIndex, realmGet$speech, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.speechIndex, rowIndex, false);
                }

                String realmGet$transcription = object.realmGet$transcription();
                if (realmGet$transcription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transcriptionIndex, rowIndex, realmGet$transcription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transcriptionIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns "Invalid object" when d0.G(this) is false; otherwise, for example, Word =
     * proxy[{id:...},{word:...},...,{letters:RealmList<Letter>[2]},...], where letters shows only
     * the list size.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!d0.G(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Word = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{word:");
        stringBuilder.append(realmGet$word());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wordDescription:");
        stringBuilder.append(realmGet$wordDescription() != null ? realmGet$wordDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{letters:");
        stringBuilder.append("RealmList<Letter>[").append(realmGet$letters().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speech:");
        stringBuilder.append(realmGet$speech());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transcription:");
        stringBuilder.append(realmGet$transcription());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Other code reads v().d and v().c.I() through this, as copyOrUpdate and the letter linking
     * here do for other instances.
     */
    @Override
    public t<?> v() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and row I() value, three of the values equals compares, so
     * instances that are equal always hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.d.c.c;
        String tableName = proxyState.c.c().h();
        long rowIndex = proxyState.c.I();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit value into an int: for 4294967299 (2^32 + 3), rowIndex >>> 32 is 1, the
        // XOR gives 4294967298 and the int cast keeps 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two instances are equal only when both are exactly s0 and share realm path, o() result,
     * version ID, table name and row I() value; a subclass or a plain LevelWord never equals an
     * instance of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (s0.class != o.getClass()) return false;

        s0 aWord = (s0)o;

        j.a.a otherRealm = aWord.proxyState.d;

        String path = this.proxyState.d.c.c;
        String otherPath = otherRealm.c.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (this.proxyState.d.o() != otherRealm.o()) {
            return false;
        }
        // Instances whose realms report different version IDs are unequal even for the same row;
        // hashCode ignores the version, so such instances may still share a hash.
        if (!this.proxyState.d.e_4.getVersionID().equals(otherRealm.e_4.getVersionID())) {
            return false;
        }
        String tableName = this.proxyState.c.c().h();
        String otherTableName = aWord.proxyState.c.c().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.proxyState.c.I() != aWord.proxyState.c.I()) return false;

        return true;
    }
}
