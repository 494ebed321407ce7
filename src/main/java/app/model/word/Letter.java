package app.model.word;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import app.data.p0;

/**
 * Realm model for one letter of a word: its id, its character value and its position.
 */
public class Letter extends RealmObject implements p0 {
    public String id;
    public String value;
    public int position;

    /**
     * Realm needs a public no-argument constructor. The defaults are an empty id and value and
     * position 0.
     */
    public Letter() {
        this("", 0, "");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).o();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).o();
        }
    }

    /**
     * The argument order is (id, position, value), which differs from the field order.
     */
    public Letter(String id, int position, String value) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).o();
        }
        this.setId(id);
        this.setPosition(position);
        this.setValue(value);
    }


    @Override
    public String a() {
        return id;
    }

    @Override
    public String i() {
        return value;
    }

    @Override
    public int C() {
        return position;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
