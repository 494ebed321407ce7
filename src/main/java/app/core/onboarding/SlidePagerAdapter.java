package app.core.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brariro.spellingbee.ui.ondoarding.SlideItem;

public final class SlidePagerAdapter extends FragmentPagerAdapter {
    public SlidePagerAdapter(FragmentManager fm) {
        // Only the visible slide is resumed; the other slides stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position gets the same page class; which one depends only on whether there are
        // three slides. The position tells the page which slide it shows.
        OnboardingSlidePage page = SlideItem.values().length == 3
                ? new OnboardingSlidePageNoBonus()
                : new OnboardingSlidePage();
        page.setArguments(OnboardingSlidePage.arguments(position));
        return page;
    }

    @Override
    public int getCount() { return SlideItem.values().length; }
}
