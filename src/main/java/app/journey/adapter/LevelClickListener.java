/*
 * Routes a tap on a level to one of three callbacks on the adapter's listener. An empty word list
 * is checked first, so even an unlocked or passed level with no words reports onLevelEmpty.
 * Otherwise an unlocked adapter or a passed level is opened, and any other case reports the points
 * still missing.
 */
package app.journey.adapter;

import android.view.View;

import com.brariro.spellingbee.data.entity.inner.LevelStatistic;

import app.model.word.Level;

public final class LevelClickListener implements View.OnClickListener {
    public final Level level;
    public final LevelStatistic levelStatistic;
    public final JourneyAdapter adapter;

    public LevelClickListener(JourneyAdapter adapter, Level level, LevelStatistic levelStatistic) {
        this.adapter = adapter;
        this.level = level;
        this.levelStatistic = levelStatistic;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.level.getWords().isEmpty()) {
            this.adapter.listener.onLevelEmpty();
        } else if (this.adapter.unlocked || this.levelStatistic.isPassed()) {
            this.adapter.listener.onLevelSelected(this.level);
        } else {
            JourneyAdapter journeyAdapter = this.adapter;
            // The missing amount is getProgressBelow for the adapter's chapterOrder minus the
            // user's points: 300 and 120 give 180.
            journeyAdapter.listener.onPointsRequired(journeyAdapter.realmManager.getProgressBelow(journeyAdapter.chapterOrder) - journeyAdapter.realmManager.getOrCreateUserData().getPoints());
        }
    }
}
