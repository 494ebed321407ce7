package app.data2

import app.model.word.Section
import io.realm.Realm

class DeleteChaptersTransaction(private val ids: List<String>) : Realm.Transaction {
    override fun execute(realm: Realm) {

        val sectionToRemove = realm.where(Section::class.java).`in`("id", ids.toTypedArray()).findAll()

        // Deletes only matching Section rows; linked levels stay in the Realm.
        sectionToRemove.deleteAllFromRealm()
    }
}
