/*
 * Realm transaction body that writes the given list with insertOrUpdate, so objects whose primary
 * key already exists are overwritten rather than duplicated.
 */
package app.data2;

import io.realm.Realm;
import io.realm.RealmList;

public final class RealmInsertTransaction implements Realm.Transaction {

    public final RealmList items;

    public RealmInsertTransaction(RealmList items) {
        this.items = items;
    }

    @Override
    public final void execute(final Realm transaction) {
        RealmList list = items;
        if (transaction.isInTransaction()) {
            if (list != null) {
                // An empty list is skipped. A null list throws IllegalArgumentException, and
                // running outside a transaction throws IllegalStateException.
                if (!list.isEmpty()) {
                    transaction.insertOrUpdate(list);
                }
            }
            else {
                throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
            }
        }
        else {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
