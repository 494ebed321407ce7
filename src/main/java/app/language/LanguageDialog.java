/*
 * Builds a single-choice dialog for picking the app language, with a flag beside each label and
 * the saved choice checked. The picked code is saved to default SharedPreferences and passed to
 * WritePadManager. The static selectedIndex is set by createLanguageDialog and read by the
 * adapter's getView, so rows reflect the last dialog built.
 */
package app.language;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.brariro.spellingbee.R;
import com.phatware.android.WritePadManager;

public class LanguageDialog {
    /**
     * Static, so every dialog shares it; getView reads it to decide which row is checked.
     */
    public static int selectedIndex = 0;
    
    /**
     * Indexed by the same position as languageLabels, so it must hold a flag for every label, in
     * the same order.
     */
    public static final int[] flagIcons = new int[]{
        R.drawable.flag_da, R.drawable.flag_de, R.drawable.flag_en_uk, R.drawable.flag_en,
        R.drawable.flag_es, R.drawable.flag_fr, R.drawable.flag_it, R.drawable.flag_nl,
        R.drawable.flag_nb, R.drawable.flag_pt_br, R.drawable.flag_pt_pt, R.drawable.flag_sv,
        R.drawable.flag_fi, R.drawable.flag_ind
    };


    /**
     * parentToken is the window token the dialog's window is attached to by the settings applied
     * below.
     */
    public static AlertDialog createLanguageDialog(final Context context,
            IBinder parentToken) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);        
        builder.setCancelable(true);
        builder.setIcon(R.drawable.sym_keyboard_done);      
        builder.setNegativeButton(android.R.string.cancel, null);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Yields null when no language was ever saved, which then matches no code.
        String lang = prefs.getString(
                context.getResources().getString(R.string.preference_main_settings_language_key),
                null);
        
        // Both arrays are static and loaded only once per process. languageLabels holds the labels
        // shown in the list, and languageCodes holds the strings saved to preferences.
        if (languageLabels == null) 
                languageLabels = context.getResources().getTextArray(R.array.preference_main_settings_language_list);
        if (languageCodes == null) 
            languageCodes = context.getResources().getTextArray(R.array.preference_main_settings_language_list_values);

        // set selected language index
        selectedIndex = 3;
        // Case-insensitive match of the saved code; with no match or a null code the index stays
        // 3, the fourth entry. Example: a saved code equal to languageCodes[5] ignoring case gives
        // selectedIndex 5.
        for (int i = 0; i < languageCodes.length; i++) {
            if (languageCodes[i].toString().equalsIgnoreCase(lang)) {
                selectedIndex = i;
                break;
            }
        }
        // create dialog
        int bottomPadding = (int)context.getResources().getDimensionPixelSize(R.dimen.keyboard_bottom_padding);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // getCount and getItem are overridden so the adapter reads from the static languageLabels
        // array instead of its own empty storage.
        builder.setSingleChoiceItems(new ArrayAdapter<Object> (
                context, R.layout.simple_list_item_checked) {

            @Override
            public int getCount() {
                return languageLabels.length;
            }

            @Override
            public Object getItem(int position)
            {
                return languageLabels[position].toString();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycles the row view when the list offers one, otherwise inflates a new one
                // without a parent.
                final CheckedTextView v = (CheckedTextView) ((convertView != null) ?
                        convertView : inflater.inflate(R.layout.simple_list_item_checked, null, false));
                v.setText(languageLabels[position].toString());
                v.setChecked((selectedIndex == position));
                v.setCompoundDrawablePadding(bottomPadding);
                Drawable flag = context.getResources().getDrawable(flagIcons[position]);
                v.setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);
                return v;
            }

        },
        selectedIndex, new LanguageClickListener(context));
        
        builder.setSingleChoiceItems(
                languageLabels,
                selectedIndex, new LanguageClickListener(context));
        builder.setTitle(R.string.preference_main_settings_language_summary);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        // Setting the token and TYPE_APPLICATION_ATTACHED_DIALOG attaches the dialog's window to
        // the window identified by parentToken.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.token = parentToken;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(lp);
        // Because the dialog window is focusable, this flag keeps it from interacting with the
        // input method.
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }

    /**
     * Labels and codes must line up index for index, since a clicked position in the label list
     * selects the code.
     */
    public static CharSequence[] languageLabels;
    public static CharSequence[] languageCodes;

    /**
     * Turns a clicked position into a language code, stores it and applies it to the writing
     * engine.
     */
    public static class LanguageClickListener implements DialogInterface.OnClickListener {

        public final Context context;
        public LanguageClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog closes before anything is saved, so it disappears even when the code at
            // that position is null.
            dialog.dismiss();
            if (languageCodes == null)
                languageCodes = context.getResources().getTextArray(R.array.preference_main_settings_language_list_values);

            // which is the clicked row position, used directly as an index into languageCodes.
            CharSequence lang = languageCodes[which];
            // supported language selected
            if (lang != null) {
                // set selected language
                String language = lang.toString();
                
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putString(context.getResources().getString(R.string.preference_main_settings_language_key),
                    language);
                // commit writes synchronously, so the new value is stored before WritePadManager.setLanguage
                // is called.
                editor.commit();
                
                // change the language in the writing engine as well
                WritePadManager.setLanguage(language, context);
            }
        }        
    }
    

    
}
