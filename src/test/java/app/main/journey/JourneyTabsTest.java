/*
 * Runs the real App and MainActivity against a MockWebServer. The server answers the chapter
 * endpoint with CATALOGUE and echoes every other path as the body. setUp marks a later launch,
 * opens both chapter 1 levels with marks and sets 10 of 30 points, all through the app component's
 * own Preferences and LevelRepository, so the UI reads them. startHome records every resumed
 * fragment in shown and waits for the JourneyFragment under MainFragment. The helpers then search
 * fragments and views recursively and advance the main looper with real time. The tests cover
 * journey taps and their dialogs, the rating prompt and the statistics tab.
 */
package app.main.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.data2.LevelRepository;
import app.defaults.AppStorage;
import app.di.AppComponent;
import app.main.MainFragment;
import app.network.ApiUrls;
import app.selling.ui.SellingFragment;
import app.ui.dialog.NoInternetDialog;
import app.ui.journey.dialog.CompleteLessonsDialogFragment;
import app.ui.journey.dialog.FileLoadingDialogFragment;
import app.ui.journey.dialog.UpgradeDialogFragment;
import app.ui.rating.RatingDialog;

import com.brariro.spellingbee.App;
import com.brariro.spellingbee.R;
import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.data.entity.inner.LevelStatistic;
import com.brariro.spellingbee.ui.MainActivity;
import com.brariro.spellingbee.widgets.CircleDoubleProgressBar;
import com.brariro.spellingbee.widgets.RoundProgressBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import spelling.game.fragment.GameFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The journey and statistics tabs of the running app (App, MainActivity, home), their dialogs and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class JourneyTabsTest {
    /** Synced catalogue: chapter 1 open (Animals with two words, Food whose words haven't come), chapter 2 locked. */
    private static final String CATALOGUE = "{\"chapters\":["
            + "{\"id\":\"c1\",\"name\":\"1\",\"order\":1,\"lessons\":[{\"id\":\"animals\",\"order\":1,\"name\":\"Animals\",\"words\":["
            + word("cat") + "," + word("dog") + "]},{\"id\":\"food\",\"order\":2,\"name\":\"Food\"}]},"
            + "{\"id\":\"c2\",\"name\":\"2\",\"order\":2,\"lessons\":[{\"id\":\"colors\",\"order\":1,\"name\":\"Colors\",\"words\":["
            + word("red") + "]}]}],\"timeStamp\":\"t1\"}";
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private final List<Fragment> shown = new ArrayList<>();
    private Preferences preferences;
    private LevelRepository repository;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // Any path other than the catalogue comes back as its own body, which is the
                // content of a downloaded media file.
                return new MockResponse().setBody(path.endsWith("/entities/chapter") ? CATALOGUE : path);
            }
        });
        server.start();
        System.setProperty(ApiUrls.API_HOST_PROPERTY, server.url("/").toString());
        System.setProperty(ApiUrls.MEDIA_HOST_PROPERTY, server.url("/").toString());
        // The component's own instances are used, so the activity reads what setUp writes.
        AppComponent component = (AppComponent) app.generatedComponent();
        preferences = component.getPreferences();
        repository = component.getLevelRepository();
        // A later start: no onboarding, bundled media not copied again, the first chapter already open.
        preferences.sharedPreferences.edit().putBoolean("is_first_launch", false).putBoolean("media_copied", true).commit();
        repository.save(() -> {
            open("animals", LevelStatistic.Mark.THREE_STARS);
            open("food", LevelStatistic.Mark.NONE);
            // These 10 points are the score the journey shows and what the upgrade message
            // subtracts from.
            repository.getOrCreateUserData().setPoints(10);
            repository.getOrCreateUserData().setMaxPoints(30);
            return Unit.INSTANCE;
        });
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiUrls.API_HOST_PROPERTY);
        System.clearProperty(ApiUrls.MEDIA_HOST_PROPERTY);
        server.shutdown();
    }

    @Test
    public void journeyShowsChaptersAndEachTapLeadsWhereItShould() {
        View view = startHome().requireView();
        assertEquals("10", text(view, R.id.labelScore));
        assertNotNull(find(view, R.id.chapterName, "Chapter 1"));
        View animals = level(view, "Animals");
        View colors = level(view, "Colors");
        // The open level with three stars shows its name as selected, with stars and a completed
        // mark. Locked Colors shows neither.
        assertTrue(animals.findViewById(R.id.journeyName).isSelected());
        assertEquals(View.VISIBLE, animals.findViewById(R.id.imageStars).getVisibility());
        assertEquals(View.VISIBLE, animals.findViewById(R.id.imageCompleted).getVisibility());
        assertFalse(colors.findViewById(R.id.journeyName).isSelected());
        assertEquals(View.GONE, colors.findViewById(R.id.imageStars).getVisibility());

        // The chapter tooltip: the points that open chapter 2 (85% of chapter 1's two words x 10).
        tap(find(view, R.id.chapterName, "Chapter 2"));
        assertTrue(journey().adapter.popupWindow.isShowing());
        assertEquals(app.getString(R.string.chapter_tooltip_start, 17), text(journey().adapter.bubbleLayout, R.id.tooltipValue));
        journey().adapter.popupWindow.dismiss();

        // A level whose words haven't come: the no-internet dialog.
        tap(level(view, "Food").findViewById(R.id.journeyImage));
        assertNotNull(dialog(NoInternetDialog.class));

        // Locked: the upgrade dialog with the points still needed (17 less the user's 10), then the selling screen.
        tap(colors.findViewById(R.id.journeyImage));
        UpgradeDialogFragment upgrade = dialog(UpgradeDialogFragment.class);
        assertEquals(app.getString(R.string.message_upgrade, 7), text(upgrade.requireView(), R.id.labelMessage));
        tap(upgrade.requireView().findViewById(R.id.btnUpgrade));
        // The upgrade button leads to SellingFragment being resumed within five seconds.
        assertTrue(runUntil(() -> shown.stream().anyMatch(SellingFragment.class::isInstance), 5));
        home();

        // A subscriber can't buy more: complete the lessons instead.
        preferences.setPremium(true);
        tap(level(journey().requireView(), "Colors").findViewById(R.id.journeyImage));
        assertNotNull(dialog(CompleteLessonsDialogFragment.class));
        preferences.setPremium(false);

        // The level's media are missing: the file-loading dialog loads them, then the game opens the level.
        tap(level(journey().requireView(), "Animals").findViewById(R.id.journeyImage));
        assertNotNull(dialog(FileLoadingDialogFragment.class));
        assertTrue(runUntil(() -> game() != null, 20));
        assertEquals("animals", game().requireArguments().getString("arg_id_level"));
        // Only the tapped level's media are fetched: Animals' dog.mp3 arrives and Colors' red.mp3
        // does not.
        assertTrue(new File(new AppStorage(app).getSpeechDir(), "dog.mp3").exists());
        assertFalse(new File(new AppStorage(app).getSpeechDir(), "red.mp3").exists());

        // With the media stored, a tap opens the game at once.
        home();
        // Clearing shown makes game() find only a game opened by the next tap.
        shown.clear();
        tap(level(journey().requireView(), "Animals").findViewById(R.id.journeyImage));
        assertNull(dialog(FileLoadingDialogFragment.class));
        assertTrue(runUntil(() -> game() != null, 5));
    }

    @Test
    public void ratingPromptAfterAFinishedLevelSendsHighRatingsToTheStoreOnce() {
        // What the results screen leaves behind once a level is finished.
        preferences.setShowRating(Preferences.ShowRating.NEED_SHOW);
        startHome();
        RatingDialog rating = dialog(RatingDialog.class);
        RatingBar bar = rating.requireView().findViewById(R.id.ratingBar);
        // Calling the listener with 5 stars and fromUser true stands for the user's own rating.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 5f, true);
        idle();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A five-star rating opens the store page for the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertNull(dialog(RatingDialog.class));
        assertEquals(Preferences.ShowRating.SHOWED, preferences.getShowRating());

        // Switching tabs away and back does not show the prompt again once it is marked SHOWED.
        tab(R.id.statistic_tab);
        tab(R.id.journey_tab);
        assertNull(dialog(RatingDialog.class));
    }

    @Test
    public void statisticsShowFiguresFromStoredResults() {
        long now = System.currentTimeMillis();
        repository.save(() -> {
            repository.getOrCreateUserData().setPoints(620);
            repository.getOrCreateUserData().setMaxPoints(1240);
            repository.getOrCreateUserData().setCorrectWords(30);
            repository.getOrCreateUserData().setUncorrectWords(10);
            repository.getOrCreateUserData().setCountThreeStars(1);
            repository.getOrCreateUserData().setCountLevels(4);
            repository.getOrCreateUserData().setMonday(now - 86400000L);
            repository.getOrCreateUserData().setFriday(now - 30 * 86400000L);
            return Unit.INSTANCE;
        });
        startHome();
        View view = tab(R.id.statistic_tab).requireView();

        assertEquals("620", text(view, R.id.points));
        // 620 points plus the 880 still needed means the next level begins at 1500 points.
        assertEquals("Level 2", text(view, R.id.labelNumberLevel));
        assertEquals("Student", text(view, R.id.labelNameLevel));
        assertEquals("Next level: Speller", text(view, R.id.labelNameNextLevel));
        assertEquals("880 points to the next level", text(view, R.id.labelLeftPointsNextLevel));
        // 620 of 1240 points gives 50; one three-star level out of 4 gives 25.
        assertEquals(50, ((RoundProgressBar) view.findViewById(R.id.progressJourney)).getProgress());
        assertEquals(25, ((RoundProgressBar) view.findViewById(R.id.bestStartsProgress)).getProgress());
        CircleDoubleProgressBar chart = view.findViewById(R.id.progressChart);
        // 30 correct and 10 wrong words make 40 in total, split 75 and 25 percent.
        assertEquals(75, chart.getFirstProgress());
        assertEquals(25, chart.getSecondProgress());
        assertEquals("40", text(view, R.id.totalWords));
        // A day-old Monday entry marks its label; a Friday entry thirty days old does not.
        assertTrue(view.findViewById(R.id.labelMonday).isSelected());
        assertFalse(view.findViewById(R.id.labelFriday).isSelected());
    }

    /** Starts the app and waits for home, whose first tab is the journey. */
    private JourneyFragment startHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        activity = controller.get();
        // The callback is registered before setup, and recursively, so fragments resumed during
        // start-up and nested child fragments are recorded too.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                shown.add(f);
            }
        }, true);
        controller.setup();
        // Start-up runs off the main thread, so the wait allows up to 30 seconds for the journey
        // view.
        assertTrue(runUntil(() -> journeyOrNull() != null && journeyOrNull().getView() != null, 30));
        return journey();
    }

    private MainFragment homeFragment() {
        // Returns null while something other than MainFragment, such as the splash or the selling
        // screen, is on top.
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        return top instanceof MainFragment ? (MainFragment) top : null;
    }

    private JourneyFragment journeyOrNull() {
        MainFragment home = homeFragment();
        Fragment tab = home == null ? null : home.getChildFragmentManager().findFragmentById(R.id.child_frame_content);
        return tab instanceof JourneyFragment ? (JourneyFragment) tab : null;
    }

    private JourneyFragment journey() {
        return journeyOrNull();
    }

    /** Back to home, the router's root screen. */
    private void home() {
        // backTo(null) returns the router to its root screen; the wait then lets the journey view
        // rebuild.
        AppComponent.getRouter((AppComponent) app.generatedComponent()).backTo(null);
        assertTrue(runUntil(() -> journeyOrNull() != null && journeyOrNull().getView() != null, 5));
    }

    private Fragment tab(int itemId) {
        ((BottomNavigationView) homeFragment().requireView().findViewById(R.id.bottom_navigation_view)).setSelectedItemId(itemId);
        idle();
        return homeFragment().getChildFragmentManager().findFragmentById(R.id.child_frame_content);
    }

    /** The game screen once it has shown. */
    private GameFragment game() {
        // Returns the first game screen resumed since shown was last cleared.
        return (GameFragment) shown.stream().filter(GameFragment.class::isInstance).findFirst().orElse(null);
    }

    /** The dialog of that type shown anywhere in the activity, or null. */
    private <T extends Fragment> T dialog(Class<T> type) {
        // Idling first lets pending fragment transactions commit before the search.
        idle();
        return find(activity.getSupportFragmentManager(), type);
    }

    /**
     * Searches depth-first through child fragment managers and returns the first fragment of the
     * type.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock with real time (downloads and the splash run off the main thread). */
    private static boolean runUntil(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass advances the main looper's clock by 100 ms and also sleeps 20 ms of real
            // time, so background threads keep progressing. The condition's final value is
            // returned for the caller to assert.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return condition.getAsBoolean();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The level row (item_journey) with that name. */
    private static View level(View root, String name) {
        // The name TextView's parent is the level row, so its other views can be looked up from
        // there.
        return (View) find(root, R.id.journeyName, name).getParent();
    }

    private static View find(View root, int id, String text) {
        // A root is cast to TextView only once its id matches, so the id must belong to a
        // TextView.
        if (root.getId() == id && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Called only inside setUp's save block, where the statistic's changes are written.
     */
    private void open(String levelId, LevelStatistic.Mark mark) {
        LevelStatistic statistic = repository.getLevelStatistic(levelId);
        statistic.setUnlocked(true);
        statistic.setMark(mark.name());
    }

    private static String word(String word) {
        // Only the word's first letter goes into letters, for example "c:1" for cat.
        return "{\"id\":\"" + word + "\",\"word\":\"" + word + "\",\"level\":1,\"letters\":\"" + word.charAt(0) + ":1\","
                + "\"image\":\"images/" + word + ".png\",\"speech\":\"sound/" + word + ".mp3\",\"transcription\":\"\"}";
    }
}
