/*
 * A level stored in Realm, keyed by id, with a sort order, a name and its words.
 */
package app.model.word

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Level(
    @PrimaryKey
    var id: String = "",
    var order: Int = 0,
    var name: String = "",
    var words: RealmList<LevelWord> = RealmList<LevelWord>()
) : RealmObject() {

    companion object

}
