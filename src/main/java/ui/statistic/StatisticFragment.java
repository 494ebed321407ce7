/*
 * Statistics screen. It inflates fragment_statistic and fills it from the Statistic that the view
 * model's realmManager returns through getOrCreateUserData. The screen shows the user's points and
 * the ProgressLevel derived from them. It also shows the next level, the points still needed for
 * it, a bar for progress inside the current level, percentage rings for the journey, three-star
 * levels and right versus wrong words, the word counts, and weekday labels marked through
 * isWithinLastWeek. An avatar animation plays a frame range picked by level ordinal: ordinal 2
 * plays frames 60 to 80. The view model is resolved lazily against this fragment's own store.
 * findCachedView keeps id lookups until onDestroyView clears them.
 */
package ui.statistic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.brariro.spellingbee.R;
import com.brariro.spellingbee.models.ProgressLevel;
import com.brariro.spellingbee.ui.main.statistic.StatisticViewModel;
import com.brariro.spellingbee.widgets.CircleDoubleProgressBar;
import com.brariro.spellingbee.widgets.RoundProgressBar;

import app.model.progress.Statistic;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class StatisticFragment extends StatisticFragmentBase {

    /**
     * Maps view ids to found views; it is created on the first lookup and emptied when the view is
     * destroyed.
     */
    public HashMap viewCache;
    /**
     * Resolved on the first getValue(). With a null factory producer the lazy uses
     * getDefaultViewModelProviderFactory(), which the base class supplies.
     */
    public final Lazy viewModel;

    public StatisticFragment() {
        // Owner producer: the view model lives in this fragment's own ViewModelStore, not its
        // activity's.
        final Function0 owner = new Function0() {
            @Override
            public Object invoke() {
                return StatisticFragment.this;
            }
        };
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StatisticViewModel.class), new Function0() {
            @Override
            public Object invoke() {
                ViewModelStore store = ((ViewModelStoreOwner) owner.invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                return store;
            }
        }, null);
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null entry, whether absent or left by a failed findViewById, falls through to a fresh
        // lookup.
        View cachedView = (View) this.viewCache.get(Integer.valueOf(i));
        if (cachedView == null) {
            View view = getView();
            // When the view is null nothing is cached, so a later call retries.
            if (view == null) {
                return null;
            }
            cachedView = view.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), cachedView);
        }
        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a recreated view hierarchy never gets views from the destroyed one.
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_statistic, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final Statistic statistic = ((StatisticViewModel) this.viewModel.getValue()).realmManager.getOrCreateUserData();
        TextView pointsView = (TextView) view.findViewById(R.id.points);
        Intrinsics.checkNotNullExpressionValue(pointsView, "view.points");
        pointsView.setText(String.valueOf(statistic.getPoints()));
        // Derived from points alone; this level drives the labels, the bounds of the progress bar
        // and the avatar frames.
        final ProgressLevel level = ProgressLevel.Companion.fromPoints(statistic.getPoints());
        TextView levelNumberView = (TextView) view.findViewById(R.id.labelNumberLevel);
        Intrinsics.checkNotNullExpressionValue(levelNumberView, "view.labelNumberLevel");
        // Levels are numbered from 1.
        levelNumberView.setText(getString(R.string.label_number_level, Integer.valueOf(level.ordinal() + 1)));
        ((TextView) view.findViewById(R.id.labelNameLevel)).setText(level.getName());
        ProgressLevel nextLevel;
        // Indexing one past the current ordinal throws when the current level is the last
        // constant, and the catch then uses KING_OF_SPELLING as the next level.
        try {
            nextLevel = ProgressLevel.values()[level.ordinal() + 1];
        } catch (Exception exception) {
            nextLevel = ProgressLevel.KING_OF_SPELLING;
        }
        TextView nextLevelNameView = (TextView) view.findViewById(R.id.labelNameNextLevel);
        Intrinsics.checkNotNullExpressionValue(nextLevelNameView, "view.labelNameNextLevel");
        // getName() yields a string resource id, so it is resolved with getString() before being
        // formatted into the label.
        nextLevelNameView.setText(getString(R.string.label_next_level, getString(nextLevel.getName())));
        TextView leftPointsView = (TextView) view.findViewById(R.id.labelLeftPointsNextLevel);
        Intrinsics.checkNotNullExpressionValue(leftPointsView, "view.labelLeftPointsNextLevel");
        // Clamped at zero: with a next-level minimum of 500, 420 points show 80, and 520 points
        // show 0 rather than -20.
        leftPointsView.setText(getString(R.string.label_left_points_to_next_level, Integer.valueOf(Math.max(0, nextLevel.getMinPoints() - statistic.getPoints()))));
        // Posted to the view's message queue, so the bar is set up after this method returns,
        // using the level and statistic captured here.
        view.post(new Runnable() {
            @Override
            public final void run() {
                RoundCornerProgressBar indicator = (RoundCornerProgressBar) view.findViewById(R.id.progressLevelIndicator);
                Intrinsics.checkNotNullExpressionValue(indicator, "view.progressLevelIndicator");
                // The bar covers the current level only: with a level minimum of 100, a range of
                // 200 and 150 points it shows 50 of 200.
                indicator.setMax((float) level.getPointsRange());
                ((RoundCornerProgressBar) view.findViewById(R.id.progressLevelIndicator)).setProgress((float) (statistic.getPoints() - level.getMinPoints()));
            }
        });
        ((RoundProgressBar) view.findViewById(R.id.progressJourney)).setProgress(statistic.getPercentCorrect());
        ((RoundProgressBar) view.findViewById(R.id.bestStartsProgress)).setProgress((int) (float) Math.rint((float) ((((float) statistic.getCountThreeStars()) / ((float) statistic.getCountLevels())) * 100.0f)));
        ((CircleDoubleProgressBar) view.findViewById(R.id.progressChart)).setFirstProgress((int) (float) Math.rint((float) ((((float) statistic.getCorrectWords()) / ((float) statistic.getTotalWords())) * 100.0f)));
        ((CircleDoubleProgressBar) view.findViewById(R.id.progressChart)).setSecondProgress((int) (float) Math.rint((float) ((((float) statistic.getUncorrectWords()) / ((float) statistic.getTotalWords())) * 100.0f)));
        // The three rounded percentages set above are count over total times 100, rounded half to
        // even by Math.rint: 7 three-star levels out of 9 give 77.8, shown as 78. A total of 0
        // with a count of 0 gives NaN, which the int cast turns into 0.
        TextView correctWordsView = (TextView) view.findViewById(R.id.countCorrectWords);
        Intrinsics.checkNotNullExpressionValue(correctWordsView, "view.countCorrectWords");
        correctWordsView.setText(String.valueOf(statistic.getCorrectWords()));
        TextView uncorrectWordsView = (TextView) view.findViewById(R.id.countUncorrectWords);
        Intrinsics.checkNotNullExpressionValue(uncorrectWordsView, "view.countUncorrectWords");
        uncorrectWordsView.setText(String.valueOf(statistic.getUncorrectWords()));
        TextView totalWordsView = (TextView) view.findViewById(R.id.totalWords);
        Intrinsics.checkNotNullExpressionValue(totalWordsView, "view.totalWords");
        totalWordsView.setText(String.valueOf(statistic.getTotalWords()));
        // Each of the seven weekday labels is selected when isWithinLastWeek accepts that day's
        // stored value; the blocks differ only in the getter and the view.
        TextView mondayView = (TextView) view.findViewById(R.id.labelMonday);
        Intrinsics.checkNotNullExpressionValue(mondayView, "view.labelMonday");
        mondayView.setSelected(statistic.isWithinLastWeek(statistic.getMonday()));
        TextView tuesdayView = (TextView) view.findViewById(R.id.labelTuesday);
        Intrinsics.checkNotNullExpressionValue(tuesdayView, "view.labelTuesday");
        tuesdayView.setSelected(statistic.isWithinLastWeek(statistic.getTuesday()));
        TextView wednesdayView = (TextView) view.findViewById(R.id.labelWednesday);
        Intrinsics.checkNotNullExpressionValue(wednesdayView, "view.labelWednesday");
        wednesdayView.setSelected(statistic.isWithinLastWeek(statistic.getWednesday()));
        TextView thursdayView = (TextView) view.findViewById(R.id.labelThursday);
        Intrinsics.checkNotNullExpressionValue(thursdayView, "view.labelThursday");
        thursdayView.setSelected(statistic.isWithinLastWeek(statistic.getThursday()));
        TextView fridayView = (TextView) view.findViewById(R.id.labelFriday);
        Intrinsics.checkNotNullExpressionValue(fridayView, "view.labelFriday");
        fridayView.setSelected(statistic.isWithinLastWeek(statistic.getFriday()));
        TextView saturdayView = (TextView) view.findViewById(R.id.labelSaturday);
        Intrinsics.checkNotNullExpressionValue(saturdayView, "view.labelSaturday");
        saturdayView.setSelected(statistic.isWithinLastWeek(statistic.getSaturday()));
        TextView sundayView = (TextView) view.findViewById(R.id.labelSunday);
        Intrinsics.checkNotNullExpressionValue(sundayView, "view.labelSunday");
        sundayView.setSelected(statistic.isWithinLastWeek(statistic.getSunday()));
        // Each level owns a 30-frame segment of the avatar animation
        int start = level.ordinal() * 30;
        ((LottieAnimationView) findCachedView(R.id.avatar)).setMinAndMaxFrame(start, start + 20);
        ((LottieAnimationView) findCachedView(R.id.avatar)).playAnimation();
    }
}
