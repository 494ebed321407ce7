/*
 * Dialog fragment base that calls the overridable clearViews hook right after its view is
 * destroyed.
 */
package app.core.fragment;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    public void clearViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
