/*
 * Shows the journey screen: a vertical list of chapters with the user's score and progress, and it
 * reacts to level taps. The chapter adapter is built once in onCreate from the view model's
 * repository and outlives each view. onViewCreated wires the adapter to the new RecyclerView,
 * together with a layout manager, a scroll listener that restyles the toolbar, dialogs and two
 * listeners for opening levels. Views are looked up through a per-view cache, which must be
 * cleared when the view goes away.
 */
package app.main.journey;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.NoInternetDialog;
import app.journey.adapter.ChapterAdapter;
import app.ui.journey.dialog.CompleteLessonsDialogFragment;
import app.ui.journey.dialog.FileLoadingDialogFragment;
import app.ui.journey.dialog.UpgradeDialogFragment;
import app.ui.rating.RatingDialog;

import com.brariro.spellingbee.R;
import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.ui.main.journey.JourneyViewModel;
import com.brariro.spellingbee.widgets.CircleProgressBar;

import app.data2.LevelRepository;
import app.model.progress.Statistic;
import app.model.word.Level;
import app.model.word.Section;

import app.defaults.EventLiveData;

import io.realm.OrderedRealmCollection;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class JourneyFragment extends HiltBaseFragment {

  public static final int initialPosition = 0;
  /**
   * Created in onCreate and reused across view recreations; onViewCreated throws if it is still
   * unset.
   */
  public ChapterAdapter adapter;
  /**
   * Maps view ids to views of the current root; the keys are boxed ints.
   */
  public HashMap viewCache;
  /**
   * Replaced on every onViewCreated; the scroll listener reads it to find the first visible row.
   */
  public LinearLayoutManager layoutManager;
  public final Lazy journeyViewModel;
  public final ChapterAdapter.ChapterListener levelListener;

  /**
   * Returns a cached view, or looks it up in the current root and caches the result. Returns null
   * when there is no root view. A null lookup is stored too, but because a null entry counts as a
   * miss it is looked up again on the next call. Cached entries belong to the root they came from,
   * so the cache must be emptied whenever the view is destroyed; onDestroyView and clearViews do
   * that.
   */
  public View findViewCached(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(id);
    if (view == null) {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs an attached fragment; onAttach has already run here, so the Hilt context wrapper is
    // returned.
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    LevelRepository repository = getViewModel().realmManager;
    // The first getViewModel call creates the view model in this fragment's store; the adapter
    // takes the chapters straight from its repository.
    OrderedRealmCollection<Section> sections = getViewModel().realmManager.findAllChapters();
    ChapterAdapter.ChapterListener listener = levelListener;
    this.adapter = new ChapterAdapter(context, repository, sections, listener);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The adapter outlives the view: detach it, so the old RecyclerView is not kept; onViewCreated
    // sets it on the next one.
    RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.recyclerView);
    if (recyclerView != null) {
      recyclerView.setAdapter(null);
    }
    HashMap viewCache = this.viewCache;
    if (viewCache != null) {
      // Emptying the cache keeps the next view from receiving views of the destroyed one.
      viewCache.clear();
    }
  }

  public JourneyFragment() {
    Function0 fragmentViewModelProducer = new FragmentOwnerGetter((Fragment)this);
    // The owner producer returns this fragment, so the view model is scoped to it. With a null
    // factory producer, the default factory is used, and HiltBaseFragment supplies that factory.
    this.journeyViewModel = FragmentViewModelLazyKt.createViewModelLazy((Fragment)this, Reflection.getOrCreateKotlinClass(JourneyViewModel.class), new ViewModelStoreFactory((Function0)fragmentViewModelProducer), null);
    this.levelListener = new ChapterAdapter.ChapterListener(){

      @Override
      public void onLevelSelected(Level level) {
        Intrinsics.checkNotNullParameter(level, "level");
        JourneyFragment.this.getViewModel().openLevel(level.getId(), true);
      }

      @Override
      public void onPointsRequired(final int requiredPoints) {
        // Which dialog appears depends only on the completion flag; requiredPoints reaches only
        // the upgrade dialog.
        if (JourneyFragment.this.getViewModel().preferences.isAllLessonsCompleted()) {
          CompleteLessonsDialogFragment.Companion companion = CompleteLessonsDialogFragment.Companion;
          FragmentManager fragmentManager = JourneyFragment.this.getParentFragmentManager();
          Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
          companion.show(fragmentManager);
        } else {
          UpgradeDialogFragment.Companion companion =
              UpgradeDialogFragment.Companion;
          FragmentManager fragmentManager =
              JourneyFragment.this.getParentFragmentManager();
          Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
          Objects.requireNonNull(companion);
          Intrinsics.checkNotNullParameter(fragmentManager, "fm");
          Bundle arguments =
              new Bundle();
          // For example, a level that needs 40 points yields arg_need_points = 40 in the dialog's
          // arguments.
          arguments.putInt("arg_need_points", requiredPoints);
          UpgradeDialogFragment upgradeDialog =
              new UpgradeDialogFragment();
          upgradeDialog.setCancelable(true);
          upgradeDialog.setArguments(arguments);
          FragmentTransaction fragmentTransaction =
              fragmentManager.beginTransaction();
          // Container id 0 adds the dialog without placing it in a view of this layout; the tag is
          // SellingDialogFragment.
          fragmentTransaction.add(0, upgradeDialog,
              "SellingDialogFragment");
          fragmentTransaction.commit();
        }
      }

      @Override
      public void onLevelEmpty() {
        // Unlike the other dialogs, this one is shown through the child fragment manager, so it
        // belongs to this fragment.
        FragmentManager fragmentManager = JourneyFragment.this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        NoInternetDialog.Companion.show(fragmentManager);
      }
    };
  }

  @Override
  public void clearViews() {
    HashMap view = this.viewCache;
    if (view != null) {
      view.clear();
    }
  }

  public final JourneyViewModel getViewModel() {
    return (JourneyViewModel) this.journeyViewModel.getValue();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_journey, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.recyclerView);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
    ChapterAdapter chapterAdapter = this.adapter;
    // onCreate must have run first, because it is the only place the adapter is set.
    if (chapterAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    recyclerView.setAdapter(chapterAdapter);
    Context context = this.requireContext();
    // Vertical and not reversed, so the first adapter position is at the top.
    this.layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    recyclerView = (RecyclerView) this.findViewCached(R.id.recyclerView);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
    LinearLayoutManager manager = this.layoutManager;
    if (manager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("layoutManger");
      throw null;
    }
    recyclerView.setLayoutManager(manager);
    recyclerView = (RecyclerView) this.findViewCached(R.id.recyclerView);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearLayoutManager manager = JourneyFragment.this.layoutManager;
        if (manager == null) {
          Intrinsics.throwUninitializedPropertyAccessException("layoutManger");
          throw null;
        }
        // Runs on every scroll event, so the toolbar state follows the first row that is at least
        // partly visible.
        int position = manager.findFirstVisibleItemPosition();
        // the toolbar title is only shown once the list has scrolled past its first row
        if (position == 0) {
          ((FrameLayout)JourneyFragment.this.findViewCached(R.id.toolbar)).setBackgroundResource(R.color.transparent);
          FrameLayout frameLayout = (FrameLayout)JourneyFragment.this.findViewCached(R.id.toolbar);
          Intrinsics.checkNotNullExpressionValue(frameLayout, "toolbar");
          TextView textView = (TextView)frameLayout.findViewById(R.id.title);
          Intrinsics.checkNotNullExpressionValue(textView, "toolbar.title");
          // The title keeps its space in the toolbar.
          textView.setVisibility(View.INVISIBLE);
        } else {
          ((FrameLayout)JourneyFragment.this.findViewCached(R.id.toolbar)).setBackgroundResource(R.color.royal);
          FrameLayout frameLayout = (FrameLayout)JourneyFragment.this.findViewCached(R.id.toolbar);
          Intrinsics.checkNotNullExpressionValue(frameLayout, "toolbar");
          TextView textView = (TextView)frameLayout.findViewById(R.id.title);
          Intrinsics.checkNotNullExpressionValue(textView, "toolbar.title");
          textView.setVisibility(View.VISIBLE);
          frameLayout = (FrameLayout)JourneyFragment.this.findViewCached(R.id.toolbar);
          Intrinsics.checkNotNullExpressionValue(frameLayout, "toolbar");
          textView = (TextView)frameLayout.findViewById(R.id.title);
          Intrinsics.checkNotNullExpressionValue(textView, "toolbar.title");
          ChapterAdapter itemAdapter = JourneyFragment.this.adapter;
          if (itemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
          }
          // The offset of one means that visible position p takes its title from adapter item p -
          // 1; for example, first visible position 3 shows "Chapter" followed by the order of item
          // 2.
          Section item = itemAdapter.getItem(position - 1);
          Intrinsics.checkNotNull(item);
          Section section = item;
          StringBuilder stringBuilder =
              new StringBuilder("Chapter ");
          stringBuilder.append(section.getOrder());
          textView.setText(stringBuilder.toString());
        }
      }
    });
    // Score and progress are filled in each time a view is created.
    Statistic userData = JourneyFragment.this.getViewModel().realmManager.getOrCreateUserData();
    TextView textView = (TextView)this.findViewCached(R.id.labelScore);
    Intrinsics.checkNotNullExpressionValue(textView, "labelScore");
    textView.setText(String.valueOf(userData.getPoints()));
    ((CircleProgressBar)this.findViewCached(R.id.journeyProgress)).setProgress(userData.getPercentCorrect());
    // The rating dialog is shown each time a view is created while the stored value equals
    // NEED_SHOW.
    boolean needShowRating = JourneyFragment.this.getViewModel().preferences.getShowRating() == Preferences.ShowRating.NEED_SHOW;
    if (needShowRating) {
      RatingDialog.Companion companion = RatingDialog.Companion;
      FragmentManager fragmentManager = JourneyFragment.this.getParentFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
      companion.show(fragmentManager);
    }
    EventLiveData levelEvent = JourneyFragment.this.getViewModel().levelEvent;
    // Observing with the view lifecycle removes the observer when the view is destroyed, so
    // recreated views do not stack observers.
    LifecycleOwner viewLifecycleOwner = JourneyFragment.this.getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    levelEvent.observe(viewLifecycleOwner, new Observer<String>(){

      @Override
      public void onChanged(String levelId) {
        FileLoadingDialogFragment.Companion companion = FileLoadingDialogFragment.Companion;
        FragmentManager fragmentManager =
            JourneyFragment.this.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
        Intrinsics.checkNotNullExpressionValue(levelId, "it");
        // Each level id emitted by the view model opens the file-loading dialog for that level on
        // the parent fragment manager.
        companion.show(fragmentManager, levelId);
      }
    });
    // The file-loading dialog reports here once the level's media are loaded; the level then opens
    // without checking its content again.
    JourneyFragment.this.getParentFragmentManager().setFragmentResultListener(FileLoadingDialogFragment.REQUEST_KEY, viewLifecycleOwner, new FragmentResultListener(){

      @Override
      public void onFragmentResult(String requestKey, Bundle result) {
        // Bound to the view lifecycle owner, this listener is removed with the view and registered
        // again by the next onViewCreated.
        JourneyFragment.this.getViewModel().openLevel(result.getString(FileLoadingDialogFragment.ARG_LEVEL_ID), false);
      }
    });
  }

}
