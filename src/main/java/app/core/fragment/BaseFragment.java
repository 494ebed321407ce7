/*
 * Fragment base that calls the overridable clearViews hook after each view destruction.
 */
package app.core.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public void clearViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
