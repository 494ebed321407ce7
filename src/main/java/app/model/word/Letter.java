/*
 * Realm model for a single letter: a string value at an int position, stored under a string
 * primary key id.
 */
package app.model.word;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Letter extends RealmObject {
    @PrimaryKey
    public String id;
    public String value;
    public int position;

    /**
     * No-argument constructor; delegates with an empty id and value and with position 0.
     */
    public Letter() {
        this("", 0, "");
    }

    /**
     * Parameters come as id, position, value, which is not field order. Swapping the two strings
     * still compiles.
     */
    public Letter(String id, int position, String value) {
        super();
        this.setId(id);
        this.setPosition(position);
        this.setValue(value);
    }


    public String realmGet$id() {
        return id;
    }

    public String realmGet$value() {
        return value;
    }

    public int realmGet$position() {
        return position;
    }

    // The same values under their field names, for callers.
    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public int getPosition() {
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
