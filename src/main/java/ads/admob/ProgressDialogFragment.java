/*
 * Shows a progress dialog from the fragment_progress_dialog layout that the user cannot cancel, on
 * a transparent window with no title bar.
 */
package ads.admob;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.brariro.spellingbee.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Back presses and outside touches cannot dismiss it, so the dialog must be dismissed in
        // code.
        this.setCancelable(false);
        // Inflates with the fragment's context rather than the given inflater; attachToRoot is
        // false so the returned view is not added to the container here.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_progress_dialog, container, false);
        // getDialog can return null, and the window setup is then skipped.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // requestFeature must run before the window's content is set.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return view;
    }
}
