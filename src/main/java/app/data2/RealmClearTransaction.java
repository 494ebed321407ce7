package app.data2;

import io.realm.Realm;

/**
 * Deletes the contents of every table in the schema. It is meant to run as the body of a Realm
 * write transaction.
 */
public final class RealmClearTransaction implements Realm.Transaction{

    public final static RealmClearTransaction INSTANCE = new RealmClearTransaction();

    // Removes all objects of every class in the schema
    @Override
    public final void execute(Realm realm) {
        realm
                .deleteAll();
    }
}
