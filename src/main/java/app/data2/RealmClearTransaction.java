package app.data2;

import io.realm.Realm;
import io.realm.RealmObjectSchema;
import io.realm.internal.Table;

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
                .b();

        // A partially synchronized Realm is rejected before any table is touched, so nothing gets
        // half-cleared.
        if (realm.e_4
                .isPartial()) {
            throw new IllegalStateException("This API is not supported by partially synchronized Realms. Either unsubscribe using 'Realm.unsubscribeAsync()' or delete the objects using a query and 'RealmResults.deleteAllFromRealm()'");
        }
        else {
            boolean isPartialSynchedRealm = false;
            if (
                    realm
                            .e_4
                            .isPartial()
            )
                isPartialSynchedRealm = true;

            // Each table is looked up by its schema class name and emptied through its native
            // address.
            for (RealmObjectSchema object : realm
                    .j_4
                    .b()) {
                Table table = realm
                        .j_4
                        .f(object.a());

                table.a();
                long tableAddress = table.a_5;
                table
                        .nativeClear(
                                tableAddress,
                                isPartialSynchedRealm
                        );
            }
        }
    }
}
