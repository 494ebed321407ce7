/*
 * Opens the handwriting language dialog on a bare Robolectric activity, clicks the second entry
 * and checks three things. The choice must be stored in default shared preferences, applied to
 * WritePadManager, and the dialog must close.
 */
package app.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.brariro.spellingbee.R;
import com.phatware.android.WritePadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The handwriting language dialog lists the languages, saves the choice and sets the recogniser's language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageDialogTest {

    @Test
    public void choosingALanguageSavesItAndSetsTheRecogniser() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The decor view's window token is what createLanguageDialog receives to attach the
        // dialog.
        AlertDialog dialog = LanguageDialog.createLanguageDialog(activity, activity.getWindow().getDecorView().getWindowToken());
        dialog.show();
        ListView list = dialog.getListView();
        assertEquals(14, list.getAdapter().getCount());
        assertEquals("Deutsch", list.getAdapter().getItem(1).toString());

        // Position 1 is the "Deutsch" entry checked above.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Idling the main looper lets whatever the click posts run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // The choice is stored as the code "de", under the main settings language key.
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(activity.getString(R.string.preference_main_settings_language_key), null));
        assertEquals("de", WritePadManager.getLanguage());
        assertFalse(dialog.isShowing());
    }
}
