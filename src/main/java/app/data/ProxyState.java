package app.data;

import app.data.internal.ObjectRow;
import app.data.internal.ObserverPairList;
import app.data.internal.RealmObjectProxy;

import io.realm.internal.OsObject;

import java.util.List;

/**
 * Holds the state of a Realm proxy object.
 *
 * @see RealmObjectProxy for how to access the proxy state.
 */
public final class ProxyState<E extends RealmModel> {
    /**
     * One shared callback forwards object change events to listeners and passes no change set.
     */
    public static ChangeListener changeCallback = new ChangeListener();

    /**
     * The object this ProxyState belongs to.
     */
    public E proxiedObject;
    public BaseRealm realm;
    public ObjectRow row;
    public boolean acceptDefaults;
    public List<String> excludedFields;

    // true until invalidate() is called once the proxy has been constructed
    public boolean valid = true;

    // Holds the registered listeners if any
    public ObserverPairList<OsObject.ObjectObserverPair> listeners = new ObserverPairList<>();

    /**
     * Called once the proxy has been constructed; setters then write through the row.
     */
    public void invalidate() {
        this.valid = false;
        // The excluded field list is only needed during construction and is released here.
        this.excludedFields = null;
    }

    /**
     * Only valid managed proxies of this same realm instance may be stored as references; anything
     * else throws IllegalArgumentException.
     */
    public void checkValidValue(RealmModel value) {
        // Only valid managed objects are allowed
        if (!ProxyUtils.isValid(value)
                || !(value instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }

        // Don't allow references to objects managed by other Realms
        if (((RealmObjectProxy) value).getProxyState().realm != realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }


    public ProxyState(E proxiedObject) {
        this.proxiedObject = proxiedObject;
    }

    public static class ChangeListener implements ObserverPairList.Callback {

        @Override
        public void onChange(ObserverPairList.ObserverPair observer, Object proxiedObject) {
            ((ObjectChangeListener) observer.listener).onChange((RealmModel) proxiedObject, null);
        }
    }

}
