package app.journey.adapter;

import android.view.View;

import com.brariro.spellingbee.data.entity.inner.LevelStatistic;

import app.model.word.Level;

public final class LevelClickListener implements View.OnClickListener {
    public final Level level;
    public final LevelStatistic levelStatistic;
    public final JourneyAdapter this$0;

    public LevelClickListener(JourneyAdapter $outer, Level level, LevelStatistic levelStatistic) {
        this.this$0 = $outer;
        this.level = level;
        this.levelStatistic = levelStatistic;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // An empty level is reported first, even when the adapter is unlocked.
        if (this.level.getWords().isEmpty()) {
            this.this$0.listener.onClearSelection();
        } else if (this.this$0.unlocked || this.levelStatistic.isPassed()) {
            this.this$0.listener.onJourneySelected(this.level);
        } else {
            JourneyAdapter journeyAdapter = this.this$0;
            // Points still needed, for example 300 required below this chapter minus 180 earned
            // gives 120.
            journeyAdapter.listener.onChapterSelected(journeyAdapter.realmManager.getProgressBelow(journeyAdapter.chapterId) - journeyAdapter.realmManager.getOrCreateUserData().getPoints());
        }
    }
}
