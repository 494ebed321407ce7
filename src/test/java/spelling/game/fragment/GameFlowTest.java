package spelling.game.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ads.consent.ConsentManager;
import ads.core.AdsProvider;
import app.analytics.AnalyticManager;
import app.billing.ChapterUnlocker;
import app.billing.ContentInteractor;
import app.billing.SingleLetterValidator;
import app.billing.SuspendTask;
import app.data2.LevelRepository;
import app.data2.RealmInsertTransaction;
import app.data2.classifier.Classifier;
import app.defaults.AppStorage;
import app.dialog.letter.LetterAdapter;
import app.fragments.IdLevelFragmentFactory;
import app.fragments.LevelFragmentFactory;
import app.model.word.Letter;
import app.model.word.Level;
import app.model.word.LevelWord;
import app.model.word.Section;
import app.network.NetworkMonitor;
import app.ui.dialog.ConfirmDialog;
import com.basenjiapps.ads.ads_base.entity.InterResult;
import com.basenjiapps.ads.ads_base.entity.RewardResult;
import com.brariro.spellingbee.R;
import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.data.entity.inner.LevelStatistic;
import com.brariro.spellingbee.ui.game.FinishGameViewModel;
import com.brariro.spellingbee.ui.game.GameViewModel;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.AppNavigator;
import com.github.terrakok.cicerone.androidx.Creator;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.phatware.android.WritePadManager;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A level played to its results: GameFragment and FinishGameFragment, their view models made by the
 * app's assisted factories (GameViewModelFactory, FinishGameViewModelFactory), routed by Cicerone,
 * in a host activity that stands in for MainActivity and its Hilt component.
 */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final Cicerone<Router> cicerone = Cicerone.create();
    private LevelRepository repository;
    private Preferences preferences;
    private AppStorage storage;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        repository = new LevelRepository(context);
        preferences = new Preferences(context);
        storage = new AppStorage(context);
        repository.spellingRealm.executeTransaction(new RealmInsertTransaction(new RealmList<>(new Section("s1", "one", 1,
                new RealmList<>(new Level("l1", 1, "Animals", new RealmList<>(word("cat", 2), word("dog", 1))))))));
        AnalyticManager analytics = new AnalyticManager(context, preferences);
        NetworkMonitor network = new NetworkMonitor(context);
        ContentInteractor content = new ContentInteractor(context, storage, new NoDownloads(), repository, network, new NoSync());
        SingleLetterValidator validator = new SingleLetterValidator(new Classifier(context));
        Map<String, Provider<?>> factories = new HashMap<>();
        factories.put(GameViewModel.class.getCanonicalName(), () -> new GameViewModelFactory(cicerone::getRouter,
                () -> repository, () -> preferences, () -> analytics, () -> validator, () -> network, FakeAds::new,
                () -> storage, () -> content));
        factories.put(FinishGameViewModel.class.getCanonicalName(), () -> new FinishGameViewModelFactory(cicerone::getRouter,
                () -> repository, () -> new ChapterUnlocker(repository, analytics), () -> preferences));
        Host.factories = factories;
        activity = Robolectric.buildActivity(Host.class).setup().get();
        cicerone.getNavigatorHolder().setNavigator(new AppNavigator(activity, android.R.id.content));
    }

    @Test
    public void levelPlaysWordByWordToItsSavedResults() {
        open(new IdLevelFragmentFactory("l1"));
        GameFragment game = (GameFragment) shown();
        assertEquals("Animals", game.title.getText().toString());
        assertEquals("c_t", letters(game));

        // Right: "a" written into the blank of "cat" scores 10 points.
        write(game, "a");
        assertEquals("cat", letters(game));
        assertTrue(game.btnCheck.isEnabled());
        game.btnCheck.performClick();
        assertEquals("10", game.points.getText().toString());
        assertEquals(View.VISIBLE, game.btnNextWord.getVisibility());
        assertTrue(game.btnNextWord.isSelected());
        idle(1600);

        // Wrong: "b" for the "d" of "dog" scores nothing and shows the correct spelling.
        assertEquals("_og", letters(game));
        assertEquals(1, game.progress.getProgress());
        write(game, "b");
        game.btnCheck.performClick();
        assertEquals("10", game.points.getText().toString());
        assertEquals(View.VISIBLE, game.labelCorrectWord.getVisibility());
        assertEquals("dog", game.labelCorrectWord.getText().toString());
        idle(1600);

        // The interstitial, then the results, saved as the level's best and in the user's totals.
        View results = shown().requireView();
        assertEquals("1 correct, 1 wrong", text(results, R.id.countCorrectWords));
        assertEquals("10", text(results, R.id.points));
        assertEquals(LevelStatistic.Mark.ONE_STAR.getLabel(), text(results, R.id.labelMark));
        LevelStatistic saved = repository.getLevelStatistic("l1");
        assertEquals(Arrays.asList(10, 1, 1, 2, "ONE_STAR"), Arrays.asList(saved.getPoints(), saved.getCorrectWords(),
                saved.getUncorrectWords(), saved.getCountWords(), saved.getMark()));
        assertEquals(10, repository.getOrCreateUserData().getPoints());
        assertEquals(Preferences.ShowRating.NEED_SHOW, preferences.getShowRating());
    }

    @Test
    public void tipsCountDownAndARewardedAdGivesFive() throws IOException {
        preferences.setCountTips(1);
        File picture = new File(storage.getImageDir() + "cat.png");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[] {1});
        open(new IdLevelFragmentFactory("l1"));
        GameFragment game = (GameFragment) shown();
        assertEquals("1", game.countTip.getText().toString());

        game.btnTip.performClick();
        idle(100);
        assertEquals("0", game.countTip.getText().toString());
        assertEquals(View.VISIBLE, game.imageTip.getVisibility());
        game.btnCloseImageTip.performClick();

        // At zero the user is asked to watch an ad; the reward gives five tips.
        game.btnTip.performClick();
        idle(100);
        ConfirmDialog confirm = null;
        for (Fragment fragment : game.getParentFragmentManager().getFragments()) {
            if (fragment instanceof ConfirmDialog) confirm = (ConfirmDialog) fragment;
        }
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("5", game.countTip.getText().toString());
        assertEquals(5, preferences.getCountTips());
    }

    @Test
    public void onlyABetterResultReplacesTheStoredOne() {
        finish(new LevelStatistic.Snapshot("l1", 10, 1, 1, 2, LevelStatistic.Mark.ONE_STAR));
        finish(new LevelStatistic.Snapshot("l1", 20, 2, 0, 2, LevelStatistic.Mark.THREE_STARS));
        assertEquals(20, repository.getLevelStatistic("l1").getPoints());
        assertEquals(1, repository.getOrCreateUserData().getCountThreeStars());

        finish(new LevelStatistic.Snapshot("l1", 10, 1, 1, 2, LevelStatistic.Mark.ONE_STAR));
        assertEquals(Arrays.asList(20, "THREE_STARS"),
                Arrays.asList(repository.getLevelStatistic("l1").getPoints(), repository.getLevelStatistic("l1").getMark()));
        assertEquals(20, repository.getOrCreateUserData().getPoints());
    }

    private void finish(LevelStatistic.Snapshot result) {
        open(new LevelFragmentFactory("l1", result));
        assertEquals(String.valueOf(result.getPoints()), text(shown().requireView(), R.id.points));
    }

    private void open(Creator<FragmentFactory, Fragment> creator) {
        cicerone.getRouter().navigateTo(FragmentScreen.Companion.invoke(null, true, creator));
        idle(100);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The word row: the letters shown, "_" for an empty blank. */
    private static String letters(GameFragment game) {
        StringBuilder row = new StringBuilder();
        for (LetterAdapter.WrapperItem item : game.adapter.getItems()) {
            row.append(!item.isUnknown() ? item.getChar() : item.getShownText().isEmpty() ? "_" : item.getShownText());
        }
        return row.toString();
    }

    /** A letter drawn on the pad, which the handwriting stand-in recognises as the given text. */
    private void write(GameFragment game, String text) {
        WritePadManager.queueInkText(text);
        long time = SystemClock.uptimeMillis();
        float[][] strokes = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_UP, 60}};
        for (float[] stroke : strokes) {
            game.drawingView.dispatchTouchEvent(MotionEvent.obtain(time, time, (int) stroke[0], stroke[1], stroke[1], 0));
        }
        idle(1500);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static LevelWord word(String word, int position) {
        String url = "https://static.cdn.example/static/spellingv1/" + word;
        return new LevelWord(word, word, 1, null,
                new RealmList<>(new Letter(word + position, position, word.substring(position - 1, position))),
                url + ".png", url + ".mp3", "");
    }

    /** Media on the device are the files there; nothing is downloaded. */
    static final class NoDownloads implements ConsentManager {
        @Override
        public boolean hasConsent(String dir, String url) {
            return new File(dir + url.substring(url.lastIndexOf('/') + 1)).exists();
        }

        @Override
        public Object updateConsent(List<String> urls, String dir, Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }

    static final class NoSync implements SuspendTask {
        @Override
        public Object execute(Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }

    /** Ads that are watched to the end: the interstitial closes, the rewarded ad earns its reward. */
    static final class FakeAds implements AdsProvider {
        @Override
        public Object preload(Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }

        @Override
        public Object showRewarded(String source, Function0<Unit> onReward, Continuation<? super RewardResult> continuation) {
            return RewardResult.UNLOCKED;
        }

        @Override
        public Object showInterstitial(String source, Continuation<? super InterResult> continuation) {
            return InterResult.CLOSED;
        }
    }

    /** Stands in for MainActivity: each fragment's component injects nothing and makes the view models. */
    public static class Host extends FragmentActivity implements GeneratedComponentManager<Object> {
        static Map<String, Provider<?>> factories = Collections.emptyMap();

        @Override
        public Object generatedComponent() {
            return new Component();
        }
    }

    static final class Component implements GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            FragmentComponentBuilder, FragmentComponent, GameFragmentInjector, ResultFragmentInjector,
            DefaultViewModelFactories.FragmentEntryPoint {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return this;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public FragmentComponent build() {
            return this;
        }

        @Override
        public void injectGameFragment(GameFragment gameFragment) {
        }

        @Override
        public void injectResultFragment(FinishGameFragment fragment) {
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
            return Collections.singleton(new HiltViewModelFactory(fragment, fragment.getArguments(),
                    new SavedStateViewModelFactory(fragment.requireActivity().getApplication(), fragment),
                    (Map) Host.factories));
        }
    }
}
