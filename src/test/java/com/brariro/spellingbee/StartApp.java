package com.brariro.spellingbee;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brariro.spellingbee.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.network.ApiUrls;

/**
 * The README's start command, not part of the test run: starts App and MainActivity in Robolectric,
 * lets the first screens run, prints each screen as it shows and saves a picture of the last one to
 * target/start-screen.png with the texts it shows. The content API and media host point at
 * SPELLING_API_HOST / SPELLING_MEDIA_HOST when set (e.g. a local server), else their defaults. The Play
 * Store's billing service stand-in is registered first, as a device has it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Copied only when set, so the defaults of ApiUrls hold otherwise; set before the activity
        // is built so the start already sees them.
        if (System.getenv("SPELLING_API_HOST") != null) {
            System.setProperty(ApiUrls.API_HOST_PROPERTY, System.getenv("SPELLING_API_HOST"));
        }
        if (System.getenv("SPELLING_MEDIA_HOST") != null) {
            System.setProperty(ApiUrls.MEDIA_HOST_PROPERTY, System.getenv("SPELLING_MEDIA_HOST"));
        }
        // The host's Play Store, as on a device.
        PlayStore.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String shown = null;
        // 300 rounds of 100 ms on the main clock: 30 s of looper time, and at least 6 s of real
        // time for background work.
        for (int i = 0; i < 300; i++) {
            // The main looper is paused: its clock moves only here, while the sleep gives
            // background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            String screen = screen(activity);
            // Printed only on a change, so each screen shows once per visit.
            if (!screen.equals(shown)) {
                System.out.println("screen: " + screen);
                shown = screen;
            }
        }
        View root = activity.getWindow().getDecorView();
        // Needs the decor view laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; if target/ doesn't exist, FileOutputStream throws.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("texts:" + texts);
    }

    /**
     * The top fragment in main_container, then each visible child as " > Child"; "none" before any
     * fragment is added.
     */
    private static String screen(MainActivity activity) {
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (top == null) {
            return "none";
        }
        String name = top.getClass().getSimpleName();
        for (Fragment child : top.getChildFragmentManager().getFragments()) {
            if (child.isVisible()) {
                name += " > " + child.getClass().getSimpleName();
            }
        }
        return name;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view's subtree is skipped whole, as it isn't drawn in the picture either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; each other text goes on its own indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
