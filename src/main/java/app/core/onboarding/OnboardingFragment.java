/*
 * Runs the onboarding carousel: a ViewPager of slide pages with a Next button, close and restore
 * buttons, a licence text and a weekly price label. Its OnboardingViewModel is obtained lazily.
 * onCreate builds the pager adapter before any view exists. onViewCreated wires the listeners,
 * attaches the adapter and subscribes to the view model's purchase, restore, connectivity and
 * product streams on the view lifecycle. Views are reached through findCachedView, whose cache is
 * emptied when the view is destroyed. updateControls must follow each page change to keep the
 * last-page controls in step.
 */
package app.core.onboarding;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.analytics.UiUtils;
import app.billing.model.BillingError;
import app.billing.product.SpellingProductItem;
import app.defaults.EventLiveData;
import app.ui.product.NoOpCallback;
import com.brariro.spellingbee.R;
import com.brariro.spellingbee.ui.ondoarding.OnboardingViewModel;
import com.brariro.spellingbee.ui.ondoarding.SlideItem;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class OnboardingFragment extends HiltFragmentBase {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Resolves on the first getValue call, not at construction. The store comes from this
     * fragment, and the null factory producer makes the lookup use
     * getDefaultViewModelProviderFactory, which HiltFragmentBase points at Hilt's factory.
     */
    public final Lazy<OnboardingViewModel> viewModelLazy;
    /**
     * Created once in onCreate and reused across view recreations; onViewCreated throws an
     * uninitialized-property error if it is still null there.
     */
    public SlidePagerAdapter adapter;
    /**
     * Raw map from a boxed view id to the View found under getView(); it can hold null entries for
     * ids missing from the layout.
     */
    public HashMap viewCache;

    public OnboardingFragment() {
        super();

        // The owner is this fragment itself, so the view model is scoped to this fragment and not
        // to the host activity.
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public Fragment invoke() {
                return OnboardingFragment.this;
            }
        };

        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(OnboardingViewModel.class),
                new Function0<ViewModelStore>() {
                    @Override
                    public ViewModelStore invoke() {
                        final Fragment fragment = ownerProducer.invoke();
                        final ViewModelStore store = fragment.getViewModelStore();
                        Intrinsics.checkExpressionValueIsNotNull(store, "ownerProducer().viewModelStore");
                        return store;
                    }
                },
                null
        );
    }

    /**
     * Shows the licence text only on the final slide, then copies its visibility to the close
     * button, restore button and price label, so all four appear or hide together. With four
     * slides, for example, position 3 shows them and positions 0 to 2 hide them as GONE, taking no
     * space.
     */
    public final void updateControls() {
        TextView licenceView = (TextView) findCachedView(R.id.licenceView);
        // These not-null checks throw when a view is absent, for example after the view is
        // destroyed, so this method may only run while the view exists.
        Intrinsics.checkNotNullExpressionValue(licenceView, "licenceView");
        licenceView.setVisibility(isLastPage() ? View.VISIBLE : View.GONE);

        ImageButton btnClose = (ImageButton) findCachedView(R.id.btnClose);
        Intrinsics.checkNotNullExpressionValue(btnClose, "btnClose");
        TextView licenceView2 = (TextView) findCachedView(R.id.licenceView);
        Intrinsics.checkNotNullExpressionValue(licenceView2, "licenceView");
        btnClose.setVisibility(licenceView2.getVisibility());

        TextView btnRestore = (TextView) findCachedView(R.id.btnRestore);
        Intrinsics.checkNotNullExpressionValue(btnRestore, "btnRestore");
        TextView licenceView3 = (TextView) findCachedView(R.id.licenceView);
        Intrinsics.checkNotNullExpressionValue(licenceView3, "licenceView");
        btnRestore.setVisibility(licenceView3.getVisibility());

        TextView labelPricePerWeek = (TextView) findCachedView(R.id.labelPricePerWeek);
        Intrinsics.checkNotNullExpressionValue(labelPricePerWeek, "labelPricePerWeek");
        TextView licenceView4 = (TextView) findCachedView(R.id.licenceView);
        Intrinsics.checkNotNullExpressionValue(licenceView4, "licenceView");
        labelPricePerWeek.setVisibility(licenceView4.getVisibility());
    }

    public final OnboardingViewModel getViewModel() {
        // The first call needs the fragment attached to reach its ViewModelStore; later calls
        // return the same instance.
        return viewModelLazy.getValue();
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);

        FragmentManager childFragmentManager = super.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The child manager ties the slide page fragments to this fragment. Building the adapter
        // here, before onCreateView, lets one adapter outlive each view.
        adapter = new SlidePagerAdapter(childFragmentManager);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_onboarding, container, false);
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(view, "view");

        MaterialButton btnNext = (MaterialButton) findCachedView(R.id.btnNext);
        btnNext.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final OnboardingFragment fragment = OnboardingFragment.this;

                        ViewPager viewPager = (ViewPager) fragment.findCachedView(R.id.viewPager);
                        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
                        // getLastIndex is length − 1, so this matches the slide before the last,
                        // and only when preferences report premium web. With four slides, position
                        // 2 with premium web finishes onboarding; position 2 without it advances
                        // to 3.
                        final boolean isSuccessLastPage =
                                viewPager.getCurrentItem() == ArraysKt.getLastIndex(SlideItem.values()) - 1 &&
                                        fragment.getViewModel().preferences.isPremiumWeb();

                        if (isSuccessLastPage) {
                            fragment.getViewModel().finishOnboarding();
                        } else {
                            // On the last slide Next buys the weekly product and stays on the page.
                            // Any other slide moves forward one.
                            if (fragment.isLastPage()) {
                                fragment.getViewModel().purchaseProduct("onboarding", NoOpCallback.INSTANCE);
                                // The early return skips updateControls because the page does not
                                // change.
                                return;
                            }
                            ViewPager viewPager2 = (ViewPager) fragment.findCachedView(R.id.viewPager);
                            Intrinsics.checkNotNullExpressionValue(viewPager2, "viewPager");
                            ViewPager viewPager3 = (ViewPager) fragment.findCachedView(R.id.viewPager);
                            Intrinsics.checkNotNullExpressionValue(viewPager3, "viewPager");
                            // Selects the current item plus one. From position 0 this selects 1
                            // and fires onPageSelected(1), which logs the end of card 1 and the
                            // start of card 2.
                            viewPager2.setCurrentItem(viewPager3.getCurrentItem() + 1);

                            // The page change does not touch the controls by itself, so they are
                            // refreshed here.
                            fragment.updateControls();
                        }
                    }
                }
        );
        TextView licenceView = (TextView) findCachedView(R.id.licenceView);
        Intrinsics.checkNotNullExpressionValue(licenceView, "licenceView");
        String string = getString(R.string.text_licence);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.text_licence)");
        // The licence string goes through UiUtils.fromHtml, and the LinkMovementMethod set next
        // makes its link spans respond to taps.
        licenceView.setText(UiUtils.fromHtml(string));
        TextView licenceView2 = (TextView) findCachedView(R.id.licenceView);
        Intrinsics.checkNotNullExpressionValue(licenceView2, "licenceView");
        licenceView2.setMovementMethod(LinkMovementMethod.getInstance());

        ImageButton btnClose = (ImageButton) findCachedView(R.id.btnClose);
        btnClose.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Close finishes onboarding whatever the page; updateControls keeps the
                        // button visible only on the final slide.
                        getViewModel().finishOnboarding();
                    }
                }
        );

        TextView btnRestore = (TextView) findCachedView(R.id.btnRestore);
        btnRestore.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final OnboardingFragment fragment = OnboardingFragment.this;
                        // Restore calls the view model's purchaser field directly rather than a
                        // view model method.
                        fragment.getViewModel().purchaser.restorePurchases();
                    }
                }
        );

        final ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int positionNew) {
                try {
                    // Logs the end of the card at positionNew − 1, numbered from 1, whichever way
                    // the pager moved. Moving to position 2 ends card 2, which is SlideItem index
                    // 1. For position 0 the index is −1, the array access throws, and the catch
                    // ignores it.
                    final int positionOld = positionNew - 1;
                    final SlideItem slideItem = SlideItem.values()[positionOld];
                    getViewModel().logCardEnd(slideItem.ordinal() + 1, slideItem.name());
                } catch (Exception e) {
                    // the first card has no previous one
                }

                // Then logs the start of the newly selected card with the same 1-based numbering,
                // so position 2 starts card 3.
                final SlideItem slideItem = SlideItem.values()[positionNew];
                getViewModel().logCardStart(slideItem.ordinal() + 1, slideItem.name());
            }
        };

        final ViewPager viewPager = (ViewPager) findCachedView(R.id.viewPager);
        viewPager.addOnPageChangeListener(listener);
        ViewPager viewPager2 = (ViewPager) findCachedView(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "viewPager");
        SlidePagerAdapter adapter = this.adapter;
        // Checks the field as Kotlin's lateinit would: a null adapter throws here instead of
        // leaving the pager empty.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        viewPager2.setAdapter(adapter);
        ViewPager viewPager3 = (ViewPager) findCachedView(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager3, "viewPager");
        // notifyDataSetChanged makes the pager read getCount again now that the adapter is
        // attached.
        PagerAdapter adapter2 = viewPager3.getAdapter();
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }

        final ViewPager viewPager4 = (ViewPager) findCachedView(R.id.viewPager);
        viewPager4.beginFakeDrag();

        ViewPager viewPager5 = (ViewPager) findCachedView(R.id.viewPager);
        // Posted so it runs on a later main-thread pass, once the pager has its current item. It
        // calls the listener by hand for that item, which logs that card's start, then sets the
        // controls. The null check covers a view destroyed before the runnable runs, when
        // findCachedView returns null.
        viewPager5.post(
                new Runnable() {
                    @Override
                    public final void run() {
                        ViewPager viewPager6 = (ViewPager) findCachedView(R.id.viewPager);
                        if (viewPager6 != null) {
                            listener.onPageSelected(viewPager6.getCurrentItem());
                            updateControls();
                        }
                    }
                }
        );

        final LiveData<BillingError> purchaseResult = getViewModel().getPurchaseResult();
        // Every observer is bound to the view lifecycle owner. It stops when the view is
        // destroyed, and each new onViewCreated adds it again without piling up on an old view.
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner4, "viewLifecycleOwner");
        Observer purchaseResultObserver = new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                final BillingError result = (BillingError) value;
                // ServiceDisconnected shows the purchase-completed toast and finishes onboarding.
                // ItemNotOwned shows nothing. Any other value, null included since areEqual
                // accepts null, shows the error toast.
                if (Intrinsics.areEqual(result, BillingError.ServiceDisconnected.INSTANCE)) {
                    showToast(OnboardingFragment.this, R.string.messsage_purchase_completed);
                    getViewModel().finishOnboarding();
                } else if (!Intrinsics.areEqual(result, BillingError.ItemNotOwned.INSTANCE)) {
                    showToast(OnboardingFragment.this, R.string.message_error_purchases);
                }
            }
        };
        purchaseResult.observe(viewLifecycleOwner4, purchaseResultObserver);

        final EventLiveData<BillingError> restoreResult = getViewModel().getRestoreResult();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
        Observer restoreResultObserver = new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                final OnboardingFragment fragment;
                final BillingError result = (BillingError) value;
                // ServiceDisconnected maps to the restore-success message and FeatureNotSupported
                // to the nothing-to-restore message. ItemNotOwned shows nothing, and any other
                // value, null included, shows the error message.
                if (Intrinsics.areEqual(result, BillingError.ServiceDisconnected.INSTANCE)) {
                    fragment = OnboardingFragment.this;
                    showToast(fragment, R.string.message_success_restore_purchases);
                } else if (Intrinsics.areEqual(result, BillingError.FeatureNotSupported.INSTANCE)) {
                    fragment = OnboardingFragment.this;
                    showToast(fragment, R.string.messages_nothing_restore);
                } else if (Intrinsics.areEqual(result, BillingError.ItemNotOwned.INSTANCE)) {
                    // no message for this result
                } else {
                    fragment = OnboardingFragment.this;
                    showToast(fragment, R.string.message_error_purchases);
                }
            }
        };
        restoreResult.observe(viewLifecycleOwner2, restoreResultObserver);

        final EventLiveData<Unit> connectionError = getViewModel().getNoInternetEvent();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "viewLifecycleOwner");
        // Each no-internet event only shows a toast; its Unit payload is ignored.
        connectionError.observe(
                viewLifecycleOwner3,
                new Observer<Object>() {
                    @Override
                    public void onChanged(Object value) {
                        showToast(OnboardingFragment.this, R.string.message_check_internet_connection);
                    }
                }
        );

        // The loaded weekly plan gives the last slide its price per week, as on the product cards.
        getViewModel().getProducts().observe(
                getViewLifecycleOwner(),
                new Observer<List<SpellingProductItem>>() {
                    @Override
                    public void onChanged(List<SpellingProductItem> products) {
                        SpellingProductItem weekly = products.get(0);
                        TextView labelPricePerWeek = (TextView) findCachedView(R.id.labelPricePerWeek);
                        // The format string receives weekPrice first and currency second, in that
                        // order.
                        labelPricePerWeek.setText(getString(R.string.product_price_per_week, weekly.weekPrice, weekly.currency));
                    }
                }
        );
    }

    public final boolean isLastPage() {
        ViewPager viewPager = (ViewPager) this.findCachedView(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        // True only on the final slide, position 3 when there are four slides. The not-null check
        // throws if called without a view.
        return viewPager.getCurrentItem() == SlideItem.values().length - 1;
    }

    public static final void showToast(OnboardingFragment fragment, int msg) {
        // requireContext throws once the fragment is detached, so callers must run while it is
        // attached. It resolves to the wrapper context from HiltFragmentBase.
        Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clearViews() {
        // Empties the map rather than dropping it, so findCachedView reuses it. Running from
        // onDestroyView means no View of a destroyed hierarchy is handed out later.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Looks each id up at most once per view hierarchy while it is found. With no fragment view it
     * returns null and caches nothing. A miss stores whatever findViewById returns, null included,
     * and a stored null reads back as a miss, so that lookup repeats.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View view2 = super.getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
