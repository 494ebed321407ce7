/*
 * Base for one onboarding slide page. A subclass supplies its layout, its slide and its views.
 * This class inflates the layout and fills the animation, the title and an optional description
 * from the slide's resource ids. It starts the animation each time the page starts.
 */
package app.core.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brariro.spellingbee.ui.ondoarding.SlideItem;

import app.core.fragment.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseOnboardingPage extends BaseFragment {

    public abstract SlideItem getSlideItem();
    public abstract int getLayoutRes();
    public abstract LottieAnimationView getAnimationView();
    public abstract TextView getTitleView();
    public abstract TextView getDescriptionView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        SlideItem slideItem = getSlideItem();

        // Each view getter may return null, and then that view is simply skipped, so a subclass
        // can leave out any of the three views.
        LottieAnimationView animationView = getAnimationView();
        if (animationView != null) {
            animationView.setAnimation(slideItem.getAnimationID());
        }
        TextView title = getTitleView();
        if (title != null) {
            title.setText(slideItem.getHeaderID());
        }
        // A sub-header id of −1 means the slide has none, so the description view keeps whatever
        // text its layout gave it.
        if (slideItem.getSubHeaderID() != -1) {
            TextView description = getDescriptionView();
            if (description != null) {
                description.setText(slideItem.getSubHeaderID());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Playing the animation in onStart rather than onViewCreated replays it every time the
        // page starts again, not just when its view is first built.
        LottieAnimationView animationView = getAnimationView();
        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    @Override
    public void clearViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
