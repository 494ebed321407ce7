/*
 * Builds one onboarding page from a slide position: arguments() packs the position into a Bundle,
 * getSlideItem turns it back into a SlideItem, and the view getters look up the illustration,
 * title and description in the inflated layout.
 */
package app.core.onboarding;

import android.os.Bundle;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brariro.spellingbee.R;
import com.brariro.spellingbee.ui.ondoarding.SlideItem;

/**
 * One onboarding slide; the slide is the one at the position in its arguments.
 */
public class OnboardingSlidePage extends BaseOnboardingPage {
    private static final String ARG_POSITION = "arg_position";

    public static Bundle arguments(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        return bundle;
    }

    @Override
    public SlideItem getSlideItem() {
        // The position indexes SlideItem.values() in declaration order, so 0 is the first
        // constant; a position outside the enum throws, and requireArguments throws if no
        // arguments were set.
        return SlideItem.values()[requireArguments().getInt(ARG_POSITION)];
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_onboarding_page;
    }

    @Override
    public LottieAnimationView getAnimationView() {
        // Null when there is no view yet or any more, before onCreateView or after onDestroyView.
        return getView() == null ? null : getView().findViewById(R.id.illustration);
    }

    @Override
    public TextView getTitleView() {
        return getView() == null ? null : getView().findViewById(R.id.title);
    }

    @Override
    public TextView getDescriptionView() {
        return getView() == null ? null : getView().findViewById(R.id.description);
    }
}
