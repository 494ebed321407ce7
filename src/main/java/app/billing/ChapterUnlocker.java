package app.billing;

import app.data2.LevelRepository;
import app.model.progress.Statistic;
import app.model.word.Level;
import app.model.word.Section;
import app.tracking.AnalyticManager;

import com.brariro.spellingbee.data.entity.inner.LevelStatistic;

import io.realm.OrderedRealmCollection;

import app.data.z;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import l.q;
import l.w.b.k_2;

public final class ChapterUnlocker {
    public final AnalyticManager analyticManager;
    public final LevelRepository realmManager;

    public ChapterUnlocker(LevelRepository levelRepository, AnalyticManager analyticManager) {
        k_2.e(levelRepository, "realmManager");
        k_2.e(analyticManager, "analyticManager");
        this.realmManager = levelRepository;
        this.analyticManager = analyticManager;
    }

    /**
     * Unlocks chapters in iteration order while the user's points cover each threshold, then logs
     * chapter_unlocked if the last unlocked chapter changed.
     */
    public final Object unlockChapters() {
        // Read before any change so it can be compared afterwards.
        Section findLastUnlockedChapter = this.realmManager.findLastUnlockedChapter();
        Statistic orCreateUserData = this.realmManager.getOrCreateUserData();
        OrderedRealmCollection<Section> findAllChapters = this.realmManager.findAllChapters();
        // With no chapters there is nothing to unlock or log.
        if (findAllChapters.isEmpty()) {
            return q.a;
        }
        Iterator<Section> chapterIterator = findAllChapters.iterator();
        while (chapterIterator.hasNext()) {
            Section section = chapterIterator.next();
            int progressBelow = this.realmManager.getProgressBelow(section.getNumber());
            // Stops at the first chapter the points cannot cover; later chapters stay untouched
            // even if their threshold is lower.
            if (orCreateUserData.getPoints() < progressBelow) {
                break;
            }
            LevelRepository levelRepository = this.realmManager;
            k_2.d(section, "topic");
            Objects.requireNonNull(levelRepository);
            k_2.e(section, "chapter");
            // Each chapter's levels are written in a transaction of their own.
            levelRepository.innerRealm.beginTransaction();
            for (Level level : (z<Level>) section.getLevels()) {
                LevelStatistic levelStatistic = levelRepository.getLevelStatistic(level.getId());
                levelStatistic.setUnlocked(true);
                // Ten points per word, e.g. a level of 12 words gets 120.
                levelStatistic.setPoints(level.getWords().size() * 10);
            }
            levelRepository.innerRealm.commitTransaction();
        }
        Section findLastUnlockedChapter2 = this.realmManager.findLastUnlockedChapter();
        // Ids are compared null-aware, so going from no chapter to a first one also counts as a
        // change.
        if (!k_2.a(findLastUnlockedChapter2 == null ? null : findLastUnlockedChapter2.getId(), findLastUnlockedChapter == null ? null : findLastUnlockedChapter.getId())) {
            // -1 means no chapter is unlocked after the run.
            l.g_2[] pairs = {new l.g_2<>("points", String.valueOf(orCreateUserData.getPoints())), new l.g_2<>("chapter_number", String.valueOf(findLastUnlockedChapter2 == null ? -1 : findLastUnlockedChapter2.getNumber()))};
            Map eventAttributes = l.s.e_2.t(pairs);
            this.analyticManager.logEvent("chapter_unlocked", eventAttributes);
        }
        return q.a;
    }
}
