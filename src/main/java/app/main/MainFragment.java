/*
 * Hosts two tabs behind a bottom navigation bar and swaps the matching child fragment into one
 * frame. Menu item ids map to the Tab enum, and showTab maps the enum to a lazily built fragment,
 * then replaces the frame content through the child fragment manager. Each lazy keeps one fragment
 * instance per MainFragment, so switching back to a tab reuses that instance. Tapping the item
 * that is already selected goes to a listener that does nothing.
 */
package app.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brariro.spellingbee.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.main.journey.JourneyFragment;
import ui.statistic.StatisticFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class MainFragment extends Fragment {

  public enum Tab {
    FIRST(R.id.journey_tab),
    SECOND(R.id.statistic_tab);

    private final int id;

    Tab(int id) {
      this.id = id;
    }

    public final int getId() {
      return id;
    }
  }

  public static final int initialTabId = 0;

  public final Lazy journeyFragment = LazyKt.lazy(JourneyFragmentFactory.INSTANCE);

  public final Lazy statisticFragment = LazyKt.lazy(StatisticFragmentFactory.INSTANCE);

  /**
   * Returns true for every item, so the bar marks it selected; an id that matches neither tab
   * switches nothing.
   */
  public final BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
      item -> {
        Tab tab;
        Intrinsics.checkNotNullParameter(item, "item");
        int id = item.getItemId();
        if (id == Tab.FIRST.getId()) {
          tab = Tab.FIRST;
        } else {
          if (id != Tab.SECOND.getId()) {
            return Boolean.TRUE;
          }
          tab = Tab.SECOND;
        }
        MainFragment.this.showTab(tab);
        return Boolean.TRUE;
      };

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_main, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    View foundView = view.findViewById(R.id.bottom_navigation_view);
    Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.bottom_navigation_view)");
    BottomNavigationView bottomNavigationView = (BottomNavigationView) foundView;
    // With a reselected listener set, the bar sends a repeat tap there instead of to
    // navigationListener, so the shown fragment is not replaced again.
    bottomNavigationView.setOnNavigationItemReselectedListener(ReselectIgnorer.INSTANCE);
    bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);
    // Only on a fresh start; after recreation the child fragment manager restores the last shown
    // child, and replacing it here would reset it.
    if (savedInstanceState == null) {
      showTab(Tab.FIRST);
    }
  }

  public final void showTab(Tab tab) {
    Fragment fragment;
    int ordinal = tab.ordinal();
    if (ordinal == 0) {
      fragment = (JourneyFragment) journeyFragment.getValue();
    } else if (ordinal == 1) {
      fragment = (StatisticFragment) statisticFragment.getValue();
    } else {
      throw new NoWhenBranchMatchedException();
    }
    FragmentManager childFragmentManager = getChildFragmentManager();
    FragmentTransaction transaction = childFragmentManager.beginTransaction();
    // The tag is the enum name, FIRST or SECOND.
    transaction.replace(R.id.child_frame_content, fragment, tab.name());
    transaction.commit();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
