/*
 * Runs the content sync and media loading end to end against a MockWebServer. The dispatcher
 * answers the chapter endpoint from the catalogue map, keyed by updated_at, and answers any other
 * path with its last segment. setUp points both host properties at the server before anything
 * builds an ApiUrls URL. It then wires Retrofit, SpellingRepositoryImpl and CoroutineContentLoader
 * into one ContentInteractor, sharing the repository, preferences and network monitor. run()
 * drives the interactor's suspend calls on the IO dispatcher while it pumps the main looper. A
 * separate test feeds NetworkMonitor's connectivity callbacks directly.
 */
package app.data2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import app.analytics.AnalyticManager;
import app.billing.ChapterUnlocker;
import app.billing.ContentInteractor;
import app.contentloader.coroutineloader.CoroutineContentLoader;
import app.converter.ConverterFactory;
import app.converter.Serializer;
import app.defaults.AppStorage;
import app.model.word.LevelWord;
import app.model.word.Section;
import app.network.ApiUrls;
import app.network.ChapterService;
import app.network.NetworkMonitor;
import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.data.entity.remote.ChapterRemotePojo;
import com.brariro.spellingbee.data.entity.remote.RemotePojo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.serialization.json.Json;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

/** The content sync and media loading, wired as AppComponent wires them, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class ContentSyncTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /** The server's catalogue answers by updated_at ("" for a full load). */
    private final Map<String, RemotePojo> catalogue = new HashMap<>();
    private Preferences preferences;
    private LevelRepository repository;
    private ContentInteractor interactor;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().endsWith("/entities/chapter")) {
                    String since = request.getRequestUrl().queryParameter("updated_at");
                    // A request without updated_at is a full load, so it is looked up under the
                    // empty key.
                    RemotePojo answer = catalogue.get(since == null ? "" : since);
                    // A timestamp the test has not filled in gets a 500 rather than an empty
                    // catalogue.
                    if (answer == null) return new MockResponse().setResponseCode(500);
                    return new MockResponse().setBody(Json.Default.encodeToString(RemotePojo.Companion.serializer(), answer));
                }
                // A media file holds its own name.
                List<String> segments = request.getRequestUrl().pathSegments();
                // For example, a request ending in images/owl.png gets the body "owl.png". The
                // media test reads that body back from disk to prove the file came from the
                // server.
                return new MockResponse().setBody(segments.get(segments.size() - 1));
            }
        });
        server.start();
        // The properties must be set before the ApiUrls().buildUrl calls below, so that Retrofit
        // and the content loader both point at the local server.
        System.setProperty(ApiUrls.API_HOST_PROPERTY, server.url("/").toString());
        System.setProperty(ApiUrls.MEDIA_HOST_PROPERTY, server.url("/").toString());

        preferences = new Preferences(context);
        repository = new LevelRepository(context);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(new ApiUrls().buildUrl(false))
                .client(new OkHttpClient())
                .addConverterFactory(new ConverterFactory(MediaType.get("application/json"),
                        new Serializer.FromString(Json.Default)))
                .build();
        NetworkMonitor networkMonitor = new NetworkMonitor(context);
        // The sync shares its repository, preferences and network monitor with the interactor
        // built next.
        SpellingRepositoryImpl sync = new SpellingRepositoryImpl(retrofit.create(ChapterService.class), repository,
                preferences, networkMonitor, new ChapterLoader(context));
        interactor = new ContentInteractor(context, new AppStorage(context),
                new CoroutineContentLoader(GlobalScope.INSTANCE, new ApiUrls().buildUrl(false)), repository,
                networkMonitor, sync);
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the properties keeps later tests from building URLs to a server that has been
        // shut down.
        System.clearProperty(ApiUrls.API_HOST_PROPERTY);
        System.clearProperty(ApiUrls.MEDIA_HOST_PROPERTY);
        server.shutdown();
    }

    @Test
    public void fullLoadThenDeltaAppliesChangeAndDeletion() {
        catalogue.put("", new RemotePojo(Arrays.asList(chapter("a", 1, "chapter a", 0, "cat", "dog"), chapter("b", 2, "chapter b", 0, "fox")), "t1"));
        run(interactor::awaitReady);

        assertEquals(Arrays.asList("a", "b"), ids(repository.findAllChapters()));
        LevelWord cat = repository.findLevel("a-level").getWords().get(0);
        // The relative path "images/cat.png" from the catalogue is stored as an absolute URL on
        // the media host, under /static/spellingv1/.
        assertEquals(server.url("/static/spellingv1/images/cat.png").toString(), cat.image);
        // chapter() encodes cat's letters as "c:1;a:1;t:1", so the second parsed letter is "a".
        assertEquals("a", cat.letters.get(1).value);
        assertEquals("t1", preferences.getPreviousTimeStamp());

        // The delta since t1 deletes chapter b; the full catalogue then renames chapter a.
        catalogue.put("t1", new RemotePojo(Collections.singletonList(chapter("b", 2, "chapter b", -1, "fox")), "t2"));
        catalogue.put("", new RemotePojo(Collections.singletonList(chapter("a", 1, "renamed", 0, "cat", "dog")), "t3"));
        run(interactor::awaitReady);

        assertEquals(Collections.singletonList("a"), ids(repository.findAllChapters()));
        assertEquals("renamed", repository.findAllChapters().get(0).getName());
        // A single level remains, so chapter b's level was removed together with the chapter.
        assertEquals(1, repository.countLevels());
        // The timestamp comes from the last answer applied (t3), not from the delta's t2.
        assertEquals("t3", preferences.getPreviousTimeStamp());
    }

    @Test
    public void serverDownLoadsTheBundledCatalogue() throws Exception {
        // Shutting the server down before the first sync forces the fallback to the bundled
        // catalogue with chapters c1 and c2. No timestamp is stored in that case.
        server.shutdown();
        run(interactor::awaitReady);

        List<Section> chapters = repository.findAllChapters();
        assertEquals(Arrays.asList("c1", "c2"), ids(chapters));
        assertTrue(chapters.get(0).getLevels().get(0).getWords().get(0).speech.endsWith("/static/spellingv1/sound/cat.mp3"));
        assertNull(preferences.getPreviousTimeStamp());
    }

    @Test
    public void bundledMediaAndDownloadsGoToTheirFolders() throws Exception {
        AppStorage storage = new AppStorage(context);
        // Bundled media are split by file type: images go to the image folder and sounds to the
        // speech folder, never mixed.
        run(interactor::copyFromAssets);
        assertTrue(new File(storage.getImageDir(), "cat.png").exists());
        assertTrue(new File(storage.getSpeechDir(), "cat.mp3").exists());
        assertFalse(new File(storage.getImageDir(), "cat.mp3").exists());

        catalogue.put("", new RemotePojo(Arrays.asList(chapter("a", 1, "a", 0, "owl"), chapter("b", 2, "b", 0, "yak"),
                chapter("c", 3, "c", 0, "elk")), "t1"));
        run(interactor::awaitReady);
        // Opening the first chapter gives loadContentForAvailableChapters something to load;
        // before it runs, a-level has no content.
        new ChapterUnlocker(repository, new AnalyticManager(context, preferences)).unlockChapters();
        assertFalse(interactor.hasCompleteContent("a-level"));

        run(interactor::loadContentForAvailableChapters);

        // The open chapter and the one after it are loaded, not the third.
        assertEquals("owl.png", new String(Files.readAllBytes(new File(storage.getImageDir(), "owl.png").toPath())));
        assertEquals("owl.mp3", new String(Files.readAllBytes(new File(storage.getSpeechDir(), "owl.mp3").toPath())));
        assertTrue(interactor.hasCompleteContent("a-level"));
        assertTrue(interactor.hasCompleteContent("b-level"));
        assertFalse(interactor.hasCompleteContent("c-level"));
        // The image URL of a word whose file is already stored makes cacheResource return true.
        assertTrue(interactor.cacheResource(repository.findLevel("a-level").getWords().get(0).image));
    }

    @Test
    public void theMonitorStaysConnectedWhileAnyNetworkIsUp() {
        // The callbacks are read after the monitor is built, so they include the ones its
        // constructor registered.
        NetworkMonitor monitor = new NetworkMonitor(context);
        Network cellular = ShadowNetwork.newInstance(1);
        Network wifi = ShadowNetwork.newInstance(2);
        Set<ConnectivityManager.NetworkCallback> callbacks =
                shadowOf(context.getSystemService(ConnectivityManager.class)).getNetworkCallbacks();
        // Switching from cellular to Wi-Fi: Wi-Fi comes up before cellular goes.
        for (ConnectivityManager.NetworkCallback callback : callbacks) {
            callback.onAvailable(cellular);
            callback.onAvailable(wifi);
            // Each registered callback sees the same sequence: cellular up, Wi-Fi up, then
            // cellular lost.
            callback.onLost(cellular);
        }
        assertTrue(monitor.isConnected());
        // Losing the last remaining network is what makes the monitor report disconnected.
        for (ConnectivityManager.NetworkCallback callback : callbacks) callback.onLost(wifi);
        assertFalse(monitor.isConnected());
    }

    /** Runs a suspend call off the main thread while the main looper runs what it posts (Dispatchers.Main). */
    private static void run(Function1<Continuation<? super Object>, Object> call) {
        // The call runs on the IO dispatcher, and anything it posts to the main thread runs only
        // when this loop idles the main looper. The 5 ms sleep keeps the wait from spinning at
        // full speed.
        Deferred<Object> result = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> call.invoke(continuation));
        while (!result.isCompleted()) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Throwable error = result.getCompletionExceptionOrNull();
        // A failure inside the suspend call is rethrown as an AssertionError, so it fails the test
        // instead of being lost in the Deferred.
        if (error != null) throw new AssertionError(error);
    }

    private static List<String> ids(List<Section> sections) {
        List<String> ids = new ArrayList<>();
        for (Section section : sections) ids.add(section.getId());
        return ids;
    }

    /**
     * Builds one chapter with a single lesson "<id>-level". Each word gets the id "<id>-<word>"
     * and relative media paths; status is passed through as given, 0 or -1 in these tests.
     */
    private static ChapterRemotePojo chapter(String id, int order, String name, int status, String... words) {
        List<ChapterRemotePojo.Word> list = new ArrayList<>();
        for (String word : words) {
            StringBuilder letters = new StringBuilder();
            // Every letter is written as "x:1", with ";" only between letters. For example, "cat"
            // becomes "c:1;a:1;t:1".
            for (char c : word.toCharArray()) letters.append(letters.length() == 0 ? "" : ";").append(c).append(":1");
            list.add(new ChapterRemotePojo.Word(id + "-" + word, word, 1, null, letters.toString(),
                    "images/" + word + ".png", "sound/" + word + ".mp3", "/" + word + "/"));
        }
        return new ChapterRemotePojo(id, name, order, status,
                Collections.singletonList(new ChapterRemotePojo.Lesson(id + "-level", 1, "Level " + id, list)));
    }
}
