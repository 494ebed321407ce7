package spelling.game.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import ads.admob.AdmobInterstitialLoader;
import ads.core.AdsEventLogger;
import ads.core.AdsProvider;
import app.billing.ChapterUnlocker;
import app.data2.LevelRepository;
import app.data2.RealmInsertTransaction;
import app.defaults.AppStorage;
import app.di.AppComponent;
import app.dialog.letter.LetterAdapter;
import app.fragments.FinishGameFragmentFactory;
import app.main.MainFragment;
import app.model.word.Letter;
import app.model.word.Level;
import app.model.word.LevelWord;
import app.model.word.Section;
import app.network.ApiUrls;
import app.ui.dialog.ConfirmDialog;
import com.brariro.spellingbee.App;
import com.brariro.spellingbee.R;
import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.data.entity.inner.LevelStatistic;
import com.brariro.spellingbee.ui.MainActivity;
import com.basenjiapps.ads.ads_base.entity.InterResult;
import com.daasuu.bl.BubbleLayout;
import com.google.android.gms.ads.AdError;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.phatware.android.WritePadManager;

import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * A level played as the program runs it: App and MainActivity start on the home screen, a tap on a
 * level in the journey opens the game, letters are written on the pad (recognised by the WritePad
 * stand-in as the text queued for them), and the level ends on its results.
 */
@RunWith(RobolectricTestRunner.class)
// Native graphics, as in StartTest: the splash's Lottie animation runs to its end only there.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameFlowTest {
    private App app;
    private AppComponent component;
    private Preferences preferences;
    private LevelRepository repository;
    private AppStorage storage;
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        // Nothing listens there: the sync keeps the catalogue below (a later start, already synced).
        System.setProperty(ApiUrls.API_HOST_PROPERTY, "http://127.0.0.1:1/");
        System.setProperty(ApiUrls.MEDIA_HOST_PROPERTY, "http://127.0.0.1:1/");
        app = (App) RuntimeEnvironment.getApplication();
        component = (AppComponent) app.generatedComponent();
        preferences = component.getPreferences();
        preferences.sharedPreferences.edit().putBoolean("is_first_launch", false).putBoolean("media_copied", true)
                .putString("previous_time_stamp", "1").commit();
        repository = component.getLevelRepository();
        storage = new AppStorage(app);
        // One section "s1": level l1 "Animals" (cat with letter 2 blank, dog with letter 1), level
        // l2 "Food" (jam with letter 3). Stored before the activity starts so the journey shows
        // them.
        repository.spellingRealm.executeTransaction(new RealmInsertTransaction(new RealmList<>(new Section("s1", "one", 1,
                new RealmList<>(new Level("l1", 1, "Animals", new RealmList<>(word("cat", 2), word("dog", 1))),
                        new Level("l2", 2, "Food", new RealmList<>(word("jam", 3))))))));
        // Runs on the rows just inserted, so it must follow the insert.
        new ChapterUnlocker(repository, component.getAnalyticManager()).unlockChapters();
    }

    @Test
    public void levelPlaysWordByWordToItsSavedResults() {
        GameFragment game = openLevelFromJourney();
        assertEquals("Animals", game.title.getText().toString());
        // Letter 2 of "cat" is the blank.
        assertEquals("c_t", letters(game));

        // Right: "a" written into the blank of "cat" scores 10 points.
        write(game, "a");
        assertEquals("cat", letters(game));
        assertTrue(game.btnCheck.isEnabled());
        game.btnCheck.performClick();
        assertEquals("10", game.points.getText().toString());
        assertEquals(View.VISIBLE, game.btnNextWord.getVisibility());
        assertTrue(game.btnNextWord.isSelected());
        // The next word ("_og") is shown only after this wait.
        idle(1600);

        // Wrong: "b" for the "d" of "dog" scores nothing and shows the correct spelling.
        assertEquals("_og", letters(game));
        // One of the two words is done.
        assertEquals(1, game.progress.getProgress());
        write(game, "b");
        game.btnCheck.performClick();
        assertEquals("10", game.points.getText().toString());
        assertEquals(View.VISIBLE, game.labelCorrectWord.getVisibility());
        assertEquals("dog", game.labelCorrectWord.getText().toString());

        // The interstitial, then the results, saved as the level's best and in the user's totals.
        assertTrue(runUntil(() -> top() instanceof FinishGameFragment));
        View results = top().requireView();
        assertEquals("1 correct, 1 wrong", text(results, R.id.countCorrectWords));
        assertEquals("10", text(results, R.id.points));
        assertEquals(LevelStatistic.Mark.ONE_STAR.getLabel(), text(results, R.id.labelMark));
        LevelStatistic saved = repository.getLevelStatistic("l1");
        // Order: points 10, correct 1, wrong 1, words 2, mark by its name.
        assertEquals(Arrays.asList(10, 1, 1, 2, "ONE_STAR"), Arrays.asList(saved.getPoints(), saved.getCorrectWords(),
                saved.getUncorrectWords(), saved.getCountWords(), saved.getMark()));
        assertEquals(10, repository.getOrCreateUserData().getPoints());
        assertEquals(Preferences.ShowRating.NEED_SHOW, preferences.getShowRating());

        // Continue: the next level of the chapter.
        results.findViewById(R.id.btnContinue).performClick();
        // "Food" is l2, the level after l1 in the section.
        assertTrue(runUntil(() -> top() instanceof GameFragment && top().getView() != null));
        assertEquals("Food", ((GameFragment) top()).title.getText().toString());
    }

    @Test
    public void tipsCountDownAndARewardedAdGivesFive() {
        // One tip, so the first tap reaches zero and the second asks for an ad.
        preferences.setCountTips(1);
        GameFragment game = openLevelFromJourney();
        assertEquals("1", game.countTip.getText().toString());
        // The first game's tooltip: the bubble (with its arrow) sits above the tip button.
        BubbleLayout tipBubble = null;
        // The tooltip sits in its own window, so every window is searched; if none holds it,
        // tipBubble stays null and the assertion below throws.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            ArrayList<View> found = new ArrayList<>();
            window.findViewsWithText(found, app.getString(R.string.tooltip_tip), View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) tipBubble = (BubbleLayout) found.get(0).getParent();
        }
        int[] tip = new int[2];
        game.btnTip.getLocationInWindow(tip);
        // Window y = top of the tip button minus bubble height minus arrow height, e.g. 800 − 120
        // − 16 = 664.
        assertEquals(tip[1] - tipBubble.getHeight() - (int) tipBubble.getArrowHeight(),
                ((WindowManager.LayoutParams) tipBubble.getRootView().getLayoutParams()).y);
        // The start doesn't preload the ads yet (the splash's connectBilling has no caller), so
        // the test does it: AdmobManager on the AdMob stand-in, as the game's view model has it.
        AdsProvider ads = game.getViewModel().getAdManager();
        // Launched on the main dispatcher, so the idle below runs the preload.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, c) -> ads.preload(c));
        idle(1000);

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
        // The reward arrives through the looper and sets the count to 5, not 0 + 5 from some other
        // count.
        assertTrue(runUntil(() -> "5".contentEquals(game.countTip.getText())));
        assertEquals(5, preferences.getCountTips());
    }

    @Test
    public void aFailedInterstitialShowEndsItsWaitAndDropsTheAd() {
        AdmobInterstitialLoader loader = new AdmobInterstitialLoader(Robolectric.buildActivity(Activity.class).get(),
                "interstitial", new AdsEventLogger(event -> Unit.INSTANCE), Collections.emptyList());
        // Lets the load complete, so the loader reports LOADED.
        idle(100);
        assertEquals(InterResult.LOADED, loader.interResult.getValue());
        // What the ads SDK calls when the loaded ad can't be shown; showInterstitial waits for CLOSED.
        loader.callback.onAdFailedToShowFullScreenContent(new AdError(0, "", ""));
        // CLOSED ends a showInterstitial wait that would otherwise never end.
        assertEquals(InterResult.CLOSED, loader.interResult.getValue());
        assertNull(loader.interstitialAd);
    }

    @Test
    public void onlyABetterResultReplacesTheStoredOne() {
        start();
        results(new LevelStatistic.Snapshot("l1", 10, 1, 1, 2, LevelStatistic.Mark.ONE_STAR));
        // 20 points beat the stored 10, so they replace it, and the three-star count goes to 1.
        results(new LevelStatistic.Snapshot("l1", 20, 2, 0, 2, LevelStatistic.Mark.THREE_STARS));
        assertEquals(20, repository.getLevelStatistic("l1").getPoints());
        assertEquals(1, repository.getOrCreateUserData().getCountThreeStars());

        // A worse run (10 < 20) leaves the stored best as it is.
        results(new LevelStatistic.Snapshot("l1", 10, 1, 1, 2, LevelStatistic.Mark.ONE_STAR));
        assertEquals(Arrays.asList(20, "THREE_STARS"),
                Arrays.asList(repository.getLevelStatistic("l1").getPoints(), repository.getLevelStatistic("l1").getMark()));
        // The user's total follows the level's best, not the sum of the runs (10 + 20 + 10 would
        // be 40).
        assertEquals(20, repository.getOrCreateUserData().getPoints());
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(runUntil(() -> top() instanceof MainFragment && top().getView() != null));
    }

    /** The home screen, then a tap on the first level's picture in the journey. */
    private GameFragment openLevelFromJourney() {
        start();
        assertTrue(runUntil(() -> find(top().requireView(), R.id.journeyImage) != null));
        find(top().requireView(), R.id.journeyImage).performClick();
        assertTrue(runUntil(() -> top() instanceof GameFragment && top().getView() != null));
        return (GameFragment) top();
    }

    /** The results screen for a run, as the game opens it. */
    private void results(LevelStatistic.Snapshot result) {
        Fragment before = top();
        AppComponent.getRouter(component).navigateTo(FragmentScreen.Companion.invoke(null, true,
                new FinishGameFragmentFactory("l1", result)));
        // top() != before keeps a results screen already on top from passing for the new one.
        assertTrue(runUntil(() -> top() != before && top() instanceof FinishGameFragment && top().getView() != null));
        assertEquals(String.valueOf(result.getPoints()), text(top().requireView(), R.id.points));
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Depth-first; the first match wins, and null when none, which runUntil polls.
     */
    private static View find(View view, int id) {
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A view that is absent or isn't a TextView throws here.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The word row: the letters shown, "_" for an empty blank. */
    private static String letters(GameFragment game) {
        StringBuilder row = new StringBuilder();
        for (LetterAdapter.WrapperItem item : game.adapter.items) {
            // A known letter shows its char; a blank shows what was written into it, or "_" while
            // empty.
            row.append(!item.isUnknown() ? item.getChar() : item.getShownText().isEmpty() ? "_" : item.getShownText());
        }
        return row.toString();
    }

    /** A letter drawn on the pad, which the handwriting stand-in recognises as the given text. */
    private static void write(GameFragment game, String text) {
        // Queued before the strokes, so the recognition they start returns this text.
        WritePadManager.queueInkText(text);
        long time = SystemClock.uptimeMillis();
        // Each row is an action and one coordinate used as both x and y: down at (10,10), move to
        // (40,40), up at (60,60).
        float[][] strokes = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_UP, 60}};
        for (float[] stroke : strokes) {
            game.drawingView.dispatchTouchEvent(MotionEvent.obtain(time, time, (int) stroke[0], stroke[1], stroke[1], 0));
        }
        // The recognised letter shows in the row only after this idle.
        idle(1500);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper and real time (background dispatchers) until the condition holds. */
    private static boolean runUntil(BooleanSupplier condition) {
        // A 30 s real-time cap, whatever the main clock reaches.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // BooleanSupplier callers can't throw checked exceptions, so an interrupt fails
                // the test instead.
                throw new AssertionError(e);
            }
        }
        return condition.getAsBoolean();
    }

    /** A word with one letter to write (its position 1-based); its picture and sound on the device. */
    private LevelWord word(String word, int position) throws IOException {
        // A one-byte file at each path makes the media present on the device; mkdirs creates the
        // folders first.
        for (String media : new String[] {storage.getImageDir() + word + ".png",
                storage.getSpeechDir() + word + ".mp3"}) {
            new File(media).getParentFile().mkdirs();
            Files.write(new File(media).toPath(), new byte[] {1});
        }
        // Letter id is word + position, its text the letter at that position: "cat", 2 gives
        // "cat2" and "a".
        return new LevelWord(word, word, 1, null,
                new RealmList<>(new Letter(word + position, position, word.substring(position - 1, position))),
                ApiUrls.mediaUrl("images/" + word + ".png"), ApiUrls.mediaUrl("sound/" + word + ".mp3"), "");
    }
}
