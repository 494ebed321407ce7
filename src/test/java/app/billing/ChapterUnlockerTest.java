/*
 * Tests, under Robolectric, how ChapterUnlocker opens levels from the user's stored points, using
 * a real LevelRepository. Each test first writes a catalogue of sections into the spelling realm.
 * It then overwrites the user statistic's points inside repository.save, calls unlockChapters, and
 * reads back level statistics or the last unlocked chapter. The unlocker and every helper share
 * the repository created in setUp.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.analytics.AnalyticManager;
import app.data2.LevelRepository;
import app.data2.RealmInsertTransaction;
import app.model.progress.Statistic;
import app.model.word.Level;
import app.model.word.LevelWord;
import app.model.word.Section;
import com.brariro.spellingbee.data.Preferences;

import io.realm.RealmList;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChapterUnlockerTest {
    private LevelRepository repository;
    private ChapterUnlocker unlocker;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        repository = new LevelRepository(context);
        unlocker = new ChapterUnlocker(repository, new AnalyticManager(context, new Preferences(context)));
    }

    @Test
    public void nextChapterOpensAt85PercentOfThePointsBeforeIt() {
        // Chapter one: 4 + 6 words, 100 points, so chapter two opens at 85.
        catalogue(section("one", 1, 4, 6), section("two", 2, 3));

        unlockWithPoints(84);
        // Below the threshold, both levels of chapter one are already open. Level ids are the
        // section id, a dash and the level index, as section() builds them.
        assertTrue(repository.getLevelStatistic("one-1").isUnlocked());
        assertFalse(repository.getLevelStatistic("two-0").isUnlocked());
        assertEquals("one", repository.findLastUnlockedChapter().getId());

        // unlockWithPoints overwrites the points rather than adding to them, so this second call
        // stores exactly 85.
        unlockWithPoints(85);
        assertTrue(repository.getLevelStatistic("two-0").isUnlocked());
        assertEquals("two", repository.findLastUnlockedChapter().getId());
        // Opening a level leaves its points (the user's own best) at zero.
        assertEquals(0, repository.getLevelStatistic("two-0").getPoints());
    }

    @Test
    public void emptyCatalogueOpensNothing() {
        unlocker.unlockChapters();
        // With no sections, unlockChapters writes no Statistic at all, not even the user's, so the
        // inner realm holds none.
        assertNull(repository.innerRealm.where(Statistic.class).findFirst());
    }

    @Test
    public void statisticSummaryShowsTheStoredValues() {
        catalogue(section("one", 1, 4, 6));
        Statistic statistic = repository.getOrCreateUserData();
        // Four words plus six words give 100 max points across the two levels.
        assertEquals(100, statistic.getStats().maxPoints);
        assertEquals(2, statistic.getStats().countLevels);

        // repository.save takes a Kotlin function, so the Java lambda has to return Unit.INSTANCE.
        repository.save(() -> {
            statistic.setPoints(42);
            return Unit.INSTANCE;
        });
        assertEquals(42, repository.getOrCreateUserData().getStats().points);
        // 42 points out of a maximum of 100 gives 42 percent.
        assertEquals(42, statistic.getPercentCorrect());
    }

    private void unlockWithPoints(int points) {
        Statistic statistic = repository.getOrCreateUserData();
        repository.save(() -> {
            statistic.setPoints(points);
            return Unit.INSTANCE;
        });
        unlocker.unlockChapters();
    }

    /**
     * The sections go into spellingRealm, while statistics are read from innerRealm in the test
     * above.
     */
    private void catalogue(Section... sections) {
        repository.spellingRealm.executeTransaction(new RealmInsertTransaction(new RealmList<>(sections)));
    }

    /**
     * Each entry of wordCounts becomes one level with that many words. For example, section("one",
     * 1, 4, 6) yields level one-0 with 4 words and level one-1 with 6.
     */
    private static Section section(String id, int order, int... wordCounts) {
        RealmList<Level> levels = new RealmList<>();
        for (int i = 0; i < wordCounts.length; i++) {
            RealmList<LevelWord> words = new RealmList<>();
            for (int w = 0; w < wordCounts[i]; w++) {
                // Word ids join the section id, the level index and the word index, for example
                // "one1-5", so they stay distinct across the whole catalogue.
                words.add(new LevelWord(id + i + "-" + w, "w" + w, 1, null, new RealmList<>(), "", "", ""));
            }
            levels.add(new Level(id + "-" + i, i, "level " + i, words));
        }
        return new Section(id, "chapter " + id, order, levels);
    }
}
