/*
 * Unlocks the chapters that the user's points allow and reports any change to analytics.
 * unlockChapters walks every chapter in the collection's order and compares the user's points with
 * the repository's progress threshold for that chapter's order. It stops at the first chapter the
 * points fall short of, and for each earlier chapter it marks every level unlocked inside a Realm
 * transaction. It then compares the last unlocked chapter before and after, and logs
 * chapter_unlocked only if that chapter's id changed.
 */
package app.billing;

import app.data2.LevelRepository;
import app.model.progress.Statistic;
import app.model.word.Level;
import app.model.word.Section;
import app.analytics.AnalyticManager;

import com.brariro.spellingbee.data.entity.inner.LevelStatistic;

import io.realm.OrderedRealmCollection;
import io.realm.RealmList;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChapterUnlocker {
    public final AnalyticManager analyticManager;
    public final LevelRepository realmManager;

    public ChapterUnlocker(LevelRepository levelRepository, AnalyticManager analyticManager) {
        Intrinsics.checkNotNullParameter(levelRepository, "realmManager");
        Intrinsics.checkNotNullParameter(analyticManager, "analyticManager");
        this.realmManager = levelRepository;
        this.analyticManager = analyticManager;
    }

    /**
     * Returns Unit on every path; an empty chapter list returns before any other read or any
     * write.
     */
    public final Object unlockChapters() {
        OrderedRealmCollection<Section> findAllChapters = this.realmManager.findAllChapters();
        if (findAllChapters.isEmpty()) {
            return Unit.INSTANCE;
        }
        // Read before any writes, so the final comparison can tell whether this run moved the last
        // unlocked chapter.
        Section findLastUnlockedChapter = this.realmManager.findLastUnlockedChapter();
        Statistic userData = this.realmManager.getOrCreateUserData();
        Iterator<Section> chapterIterator = findAllChapters.iterator();
        while (chapterIterator.hasNext()) {
            Section section = chapterIterator.next();
            int progressBelow = this.realmManager.getProgressBelow(section.getOrder());
            // Example: with 150 points and a threshold of 200 for this chapter, the loop ends
            // here, and this chapter and all later ones are left as they were.
            if (userData.getPoints() < progressBelow) {
                break;
            }
            LevelRepository levelRepository = this.realmManager;
            Intrinsics.checkNotNullExpressionValue(section, "topic");
            Objects.requireNonNull(levelRepository);
            Intrinsics.checkNotNullParameter(section, "chapter");
            // Each chapter gets its own transaction, which covers the statistics of all its
            // levels.
            levelRepository.innerRealm.beginTransaction();
            for (Level level : (RealmList<Level>) section.getLevels()) {
                LevelStatistic levelStatistic = levelRepository.getLevelStatistic(level.getId());
                levelStatistic.setUnlocked(true);
                // The points stay the user's own; the level's size is recorded, e.g. 12 words.
                levelStatistic.setCountWords(level.getWords().size());
            }
            levelRepository.innerRealm.commitTransaction();
        }
        Section findLastUnlockedChapter2 = this.realmManager.findLastUnlockedChapter();
        // Ids are compared null-safely, so going from no unlocked chapter to one is also logged.
        // chapter_number falls back to -1 when no chapter is unlocked afterwards.
        if (!Intrinsics.areEqual(findLastUnlockedChapter2 == null ? null : findLastUnlockedChapter2.getId(), findLastUnlockedChapter == null ? null : findLastUnlockedChapter.getId())) {
            Pair[] pairs = {new Pair<>("points", String.valueOf(userData.getPoints())), new Pair<>("chapter_number", String.valueOf(findLastUnlockedChapter2 == null ? -1 : findLastUnlockedChapter2.getOrder()))};
            Map eventAttributes = MapsKt.mapOf(pairs);
            this.analyticManager.logEvent("chapter_unlocked", eventAttributes);
        }
        return Unit.INSTANCE;
    }
}
