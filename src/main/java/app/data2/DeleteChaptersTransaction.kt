/*
 * Deletes the given sections in a Realm write transaction, together with all their levels and all
 * of those levels' words.
 */
package app.data2

import app.model.word.Level
import app.model.word.LevelWord
import app.model.word.Section
import io.realm.Realm

class DeleteChaptersTransaction(private val ids: List<String>) : Realm.Transaction {
    override fun execute(realm: Realm) {

        val sectionToRemove = realm.where(Section::class.java).`in`("id", ids.toTypedArray()).findAll()

        // Their levels and words go too, so no orphan rows are left to count.
        val levels = sectionToRemove.flatMap { it.levels }
        // The ids are copied out before anything is deleted, because a managed level can no longer
        // be read once its row is gone.
        val levelIds = levels.map { it.id }
        val wordIds = levels.flatMap { level -> level.words.map { it.id } }
        realm.where(LevelWord::class.java).`in`("id", wordIds.toTypedArray()).findAll().deleteAllFromRealm()
        realm.where(Level::class.java).`in`("id", levelIds.toTypedArray()).findAll().deleteAllFromRealm()
        sectionToRemove.deleteAllFromRealm()
    }
}
