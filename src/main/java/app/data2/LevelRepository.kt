/*
 * Opens two Realm databases and answers queries over them. The spelling realm holds the sections,
 * levels and words, and the inner realm holds per-level statistics and the user's statistic row.
 * Missing statistic rows are created on demand: directly if the inner realm is already in a
 * transaction, otherwise in a new transaction followed by a fresh lookup. Scores are worth ten
 * points per word.
 */
package app.data2

import android.content.Context
import app.model.progress.Statistic
import app.model.word.Level
import app.model.word.Section
import com.brariro.spellingbee.data.InnerModule
import com.brariro.spellingbee.data.SpellingModule
import com.brariro.spellingbee.data.entity.inner.LevelStatistic
import io.realm.OrderedRealmCollection
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.Sort
import java.util.UUID

class LevelRepository(context: Context) {
    @JvmField
    var spellingRealm: Realm
    @JvmField
    val innerRealm: Realm

    init {
        // Realm.init runs under a lock on the Realm class, so concurrent constructions never
        // initialise it at the same time.
        synchronized(Realm::class.java) {
            Realm.init(context)
        }
        // If the schema changes, the spelling realm is wiped and rebuilt rather than migrated.
        val spellingRealmModuleConfiguration = RealmConfiguration.Builder()
                .modules(SpellingModule())
                .schemaVersion(1L)
                .deleteRealmIfMigrationNeeded()
                .name("spelling")
                .build()

        spellingRealm = Realm.getInstance(spellingRealmModuleConfiguration)

        val innerRealmModuleConfiguration = RealmConfiguration.Builder()
                .modules(InnerModule())
                .name("inner")
                .build()
        innerRealm = Realm.getInstance(innerRealmModuleConfiguration)
    }

    fun countLevels(): Int {
        return spellingRealm.where(Level::class.java).findAll().size
    }

    fun findChapterByLevelId(levelId: String): Section {
        val section = spellingRealm.where(Section::class.java)
                .equalTo("levels.id", levelId)
                .findFirst()
        // This throws if no section contains the level.
        return section!!
    }

    fun findAllChapters(): OrderedRealmCollection<Section> {
        // Only sections that have at least one level are returned, sorted by ascending order, as
        // live results.
        val section = spellingRealm.where(Section::class.java)
                .isNotEmpty("levels")
                .sort("order", Sort.ASCENDING)
                .findAll()
        return section
    }

    fun findLevel(levelId: String): Level {
        val level = spellingRealm.where(Level::class.java).equalTo("id", levelId).findFirst()!!
        return level
    }

    fun getLevelStatistic(levelID: String): LevelStatistic {

        // If there is no row, one is created under the level id. Outside a transaction, the method
        // runs its own transaction and recurses once to read the new row back.
        val levelStatistic = innerRealm.where(LevelStatistic::class.java).equalTo("id", levelID).findFirst()
                ?: if (innerRealm.isInTransaction)
                    innerRealm.createObject(LevelStatistic::class.java, levelID)!!
                else {
                    innerRealm.executeTransaction(LevelStatisticTransaction(levelID))
                    getLevelStatistic(levelID)
                }
        return levelStatistic
    }

    // Last non-empty chapter whose first level is unlocked, otherwise the last chapter
    fun findLastUnlockedChapter(): Section {
        val chapters = findAllChapters()
        // Every first level that is checked may create a statistic row. If nothing matches and
        // there are no chapters at all, last() throws.
        val section = chapters.filter { it.levels.isNotEmpty() }.findLast {
            val first = it.levels.first()
            if (first != null) {
                val levelId = first.id
                levelId != null && getLevelStatistic(levelId).isUnlocked
            } else false
        }

        return section ?: chapters.last()
    }

    fun getTotalScore(): Int {
        val sections = spellingRealm.where(Section::class.java).findAll()
        // For example, sections with 3 and 5 words give (3 + 5) × 10 = 80.
        return sections.map { section -> section.levels.sumBy { level -> level.words.size } }
                .sum() * 10
    }

    // 85% of the score of all chapters ordered before the given one
    fun getProgressBelow(order: Int): Int {
        val score = spellingRealm.where(Section::class.java).lessThan("order", order).findAll()
                .map { section -> section.levels.sumBy { level -> level.words.size } }
                .sum()
                .times(10)
        // For example, 40 words in lower chapters give 400 points, and 400 × 0.85 = 340.
        return (score * 0.85F).toInt()
    }

    fun getOrCreateUserData(): Statistic {
        // The first statistic row found is used. A new row gets a random UUID key, and its
        // maxPoints and countLevels are taken from the spelling realm at creation time only.
        var statistic = innerRealm.where(Statistic::class.java).findFirst()
        if (statistic == null) {
            if (innerRealm.isInTransaction) {
                statistic = innerRealm.createObject(Statistic::class.java, UUID.randomUUID().toString())!!
                statistic.maxPoints = getTotalScore()
                statistic.countLevels = countLevels()
            } else {
                innerRealm.executeTransaction {
                    val newStatistic = it.createObject(Statistic::class.java, UUID.randomUUID().toString())
                    newStatistic.maxPoints = getTotalScore()
                    newStatistic.countLevels = countLevels()
                }
                statistic = getOrCreateUserData()
            }
        }

        return statistic
    }

    /** Runs the block in a write transaction of the inner realm (the user's progress). */
    fun save(block: () -> Unit) {
        // The block has to make its writes on innerRealm, since only that realm's transaction is
        // open.
        innerRealm.executeTransaction { block() }
    }

    /**
     * getLevelStatistic uses this when no transaction is open, creating the row with the level id
     * as its primary key.
     */
    internal class LevelStatisticTransaction(private val levelId: String) : Realm.Transaction {

        override fun execute(realm: Realm) {
            realm.createObject(LevelStatistic::class.java, levelId)
        }
    }

    companion object
}
