/*
 * A section stored in Realm, keyed by id, that groups its levels under a name and order.
 */
package app.model.word

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Section(
    @PrimaryKey
    var id: String = "",
    var name: String = "",
    var order: Int = 0,
    var levels: RealmList<Level> = RealmList<Level>()
) : RealmObject() {

    companion object

}
