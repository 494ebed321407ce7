/*
 * Shows the limited-time offer screen. It inflates the layout, wires the close, purchase and
 * restore buttons to ButtonClickListener, and renders the price and countdown that
 * LimitedOfferViewModel pushes through its flows. The view model is created lazily in the
 * fragment's own store with the default factory from InjectableFragment. Views are fetched through
 * findCachedView, whose cache is emptied when the view is destroyed so a recreated hierarchy is
 * looked up fresh. Flows are collected in the view lifecycle scope, so collection stops with the
 * view.
 */
package app.offer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.billing.product.SpellingProductItem;
import app.defaults.EventLiveData;

import com.brariro.spellingbee.R;
import com.brariro.spellingbee.ui.offer.LimitedOfferViewModel;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class LimitedOfferFragment extends InjectableFragment {
    /**
     * Maps a view id, boxed as an Integer, to the view found for it; the map is created on the
     * first lookup.
     */
    public HashMap viewCache;
    public final Lazy viewModelLazy;

    // Looks a view up by id once and caches it until the view is destroyed.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View rootView = getView();
            // Before onCreateView, or after the view is destroyed, there is no root view, so null
            // is returned without caching anything.
            if (rootView == null) {
                return null;
            }
            // A missing id is stored as null, so the next call searches the hierarchy again
            // instead of keeping the miss.
            view = rootView.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that views from the destroyed hierarchy are not returned after the view is
        // recreated.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onViewCreated(View view, Bundle bundle) {
        ((ImageButton) findCachedView(R.id.limited_offer_btnClose)).setOnClickListener(new ButtonClickListener(0, this));
        ((MaterialButton) findCachedView(R.id.btn_limited_offer_continue)).setOnClickListener(new ButtonClickListener(1, this));
        ((TextView) findCachedView(R.id.limited_offer_btnRestore)).setOnClickListener(new ButtonClickListener(2, this));
        // Read once here and captured by ProductCollector for every emission.
        String description = getString(R.string.limited_offer_description);
        EventLiveData errorEvent = getViewModel().getNoInternetEvent();
        LifecycleOwner owner = getViewLifecycleOwner();
        // Each no-internet event shows a short toast. Observing with the view lifecycle owner
        // stops delivery when the view is destroyed.
        errorEvent.observe(owner, new Observer<Object>() {
            @Override
            public void onChanged(Object obj) {
                Toast.makeText(LimitedOfferFragment.this.requireContext(), R.string.message_error_purchases, Toast.LENGTH_SHORT).show();
            }
        });
        MutableSharedFlow<SpellingProductItem> productFlow = getViewModel().getProductChannel();
        // Shows the offer description and the price of each emitted product.
        final class ProductCollector extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object item;

            /**
             * invoke updates the views directly from the emitted value, while invokeSuspend does
             * the same from the item that create stored. Each emission rewrites the same
             * description and replaces the price with the product's fullPrice.
             */
            @Override
            public final Object invoke(Object value, Object continuation) {
                Continuation completion = (Continuation) continuation;
                LimitedOfferFragment fragment = LimitedOfferFragment.this;
                String text = description;
                completion.getContext();
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit);
                SpellingProductItem product = (SpellingProductItem) value;
                TextView descriptionView = (TextView) fragment.findCachedView(R.id.tv_limited_offer_description);
                descriptionView.setText(text);
                TextView priceView = (TextView) fragment.findCachedView(R.id.tv_limited_offer_description_price);
                priceView.setText(product.fullPrice);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                SpellingProductItem product = (SpellingProductItem) this.item;
                TextView descriptionView = (TextView) LimitedOfferFragment.this.findCachedView(R.id.tv_limited_offer_description);
                descriptionView.setText(description);
                TextView priceView = (TextView) LimitedOfferFragment.this.findCachedView(R.id.tv_limited_offer_description_price);
                priceView.setText(product.fullPrice);
                return Unit.INSTANCE;
            }

            public ProductCollector(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                ProductCollector collector = new ProductCollector(completion);
                collector.item = value;
                return (Continuation<Unit>) (Continuation) collector;
            }
        }
        // Created with a null completion; onEach calls it with each value and the collector's
        // continuation.
        ProductCollector productCollector = new ProductCollector(null);
        // launchIn starts collection in the view lifecycle scope, which is cancelled when the view
        // is destroyed, so collection ends with the view.
        FlowKt.launchIn(FlowKt.onEach(productFlow, productCollector), LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        MutableSharedFlow<String> countdownFlow = getViewModel().getCountdownChannel();
        // Renders each digit of the countdown on a rounded background.
        final class CountdownCollector extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object text;

            @Override
            public final Object invoke(Object value, Object continuation) {
                Continuation completion = (Continuation) continuation;
                // Each call builds a fresh collector holding the value and runs its body at once,
                // so emissions do not share state.
                CountdownCollector collector = new CountdownCollector(completion);
                collector.text = value;
                Unit unit = Unit.INSTANCE;
                collector.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                String countdown = (String) this.text;
                TextView countdownView = (TextView) LimitedOfferFragment.this.findCachedView(R.id.tv_limited_offer_countdown);
                Fragment fragment = LimitedOfferFragment.this;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Colors and radius are resolved on every emission, and requireContext throws if
                // the fragment is no longer attached.
                int whiteColor = ContextCompat.getColor(fragment.requireContext(), R.color.white);
                int indigoColor = ContextCompat.getColor(fragment.requireContext(), R.color.indigo_blue);
                Context context = fragment.requireContext();
                float radius = context.getResources()
                        .getDimension(R.dimen.limited_offer_countdown_radius);
                // Example: "05:30" yields five one-character spans. The digits 0, 5, 3 and 0 are
                // drawn as white boxes with indigo text, and the colon as plain white text with no
                // box.
                for (int i = 0; i < countdown.length(); i++) {
                    char charAt = countdown.charAt(i);
                    SpannableString string = new SpannableString(String.valueOf(charAt));
                    // Text inserted at either edge does not inherit the span.
                    string.setSpan(!Intrinsics.areEqual(String.valueOf(charAt), ":") ? new RoundedBackgroundSpan(whiteColor, indigoColor, radius)
                            : new ForegroundColorSpan(whiteColor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(string);
                }
                // The whole text is replaced on each tick, so no spans from the previous value
                // remain.
                countdownView.setText(builder);
                return Unit.INSTANCE;
            }

            public CountdownCollector(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                CountdownCollector collector = new CountdownCollector(completion);
                collector.text = value;
                return (Continuation<Unit>) (Continuation) collector;
            }
        }
        CountdownCollector countdownCollector = new CountdownCollector(null);
        FlowKt.launchIn(FlowKt.onEach(countdownFlow, countdownCollector), LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
    }

    public LimitedOfferFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // Wrapping FragmentProvider in ViewModelStoreProvider makes the fragment's own store the
        // owner, so the view model lives as long as this fragment. The null factory producer
        // selects getDefaultViewModelProviderFactory.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LimitedOfferViewModel.class), new ViewModelStoreProvider(fragmentProvider), null);
    }

    @Override
    public void clearViews() {
        // Clears the same view cache that onDestroyView clears.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final LimitedOfferViewModel getViewModel() {
        // The first call creates the view model, and later calls return the same instance from the
        // store.
        return (LimitedOfferViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_limited_offer, viewGroup, false);
    }
}
