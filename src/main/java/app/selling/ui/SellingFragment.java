/*
 * Shows a purchase screen with a horizontal product list, a purchase button, a restore button, a
 * close button and the licence text. Its SellingViewModel comes lazily from this fragment's own
 * view model store. Clicks are forwarded to view model methods. The view model's LiveData streams
 * drive the progress overlay, toasts, navigation back and the product list, each observed with the
 * view lifecycle. Views are looked up through findViewCached, which keeps findViewById results per
 * id until the view is destroyed or clearViews runs.
 */
package app.selling.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.UiUtils;
import app.billing.model.BillingError;
import app.billing.product.SpellingProductItem;
import app.defaults.EventLiveData;
import app.ui.product.NoOpCallback;
import app.ui.product.ProductAdapter;
import app.ui.product.ProductSpacingDecoration;

import com.brariro.spellingbee.R;
import com.brariro.spellingbee.ui.selling.SellingViewModel;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SellingFragment extends BaseHiltFragment {
    /**
     * Created once in the constructor. The view model is built on the first getValue and is scoped
     * to this fragment's ViewModelStore.
     */
    public final Lazy viewModelDelegate;
    public static final int CLICK_NONE = 0;

    /**
     * Null until onViewCreated finds the product list. The products observer skips updates while
     * it is null.
     */
    public ProductAdapter productAdapter;


    public SellingFragment() {
        // Supplies the fragment itself as the store owner, so the view model lives as long as this
        // fragment rather than its activity.
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public Fragment invoke() {
                return SellingFragment.this;
            }
        };
        // Passing null as the factory producer makes the lazy use
        // getDefaultViewModelProviderFactory, which BaseHiltFragment points at the Hilt factory
        // first.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SellingViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
        }, null);
    }

    public final SellingViewModel getViewModel() {
        // The first call creates the view model, and later calls return that same instance.
        return (SellingViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_selling, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView licenceView = (TextView) this.findViewCached(R.id.licenceView);
        Intrinsics.checkNotNullExpressionValue(licenceView, "licenceView");
        String licenceText = this.getString(R.string.text_licence);
        Intrinsics.checkNotNullExpressionValue(licenceText, "getString(R.string.text_licence)");
        // The licence string is parsed as HTML, so markup in it becomes styled text.
        licenceView.setText(UiUtils.fromHtml(licenceText));
        TextView licenceLinks = (TextView) this.findViewCached(R.id.licenceView);
        Intrinsics.checkNotNullExpressionValue(licenceLinks, "licenceView");
        // LinkMovementMethod makes links in the text respond to taps; without it they render but
        // do nothing.
        licenceLinks.setMovementMethod(LinkMovementMethod.getInstance());

        RecyclerView productList = (RecyclerView) this.findViewCached(R.id.rv_selling_products);
        // Null when there is no view or no such id. In that case the adapter stays null and
        // product updates are dropped.
        if (productList != null) {
            productList.setLayoutManager(new LinearLayoutManager(productList.getContext(), LinearLayoutManager.HORIZONTAL, false));
            SellingViewModel viewModel = this.getViewModel();
            // Product clicks go straight to selectProduct on the ViewModel.
            this.productAdapter = new ProductAdapter(new Function1() {
                public Object invoke(Object item) {
                    this.invoke((SpellingProductItem) item);
                    return Unit.INSTANCE;
                }

                public final void invoke(SpellingProductItem p1) {
                    Intrinsics.checkNotNullParameter(p1, "p1");
                    viewModel.selectProduct(p1);
                }
            });
            productList.setAdapter(this.productAdapter);
            // Turning off clipping lets items and decorations draw into the padding and outside
            // their own bounds.
            productList.setClipToOutline(false);
            productList.setClipToPadding(false);
            productList.setClipChildren(false);
            productList.addItemDecoration(new ProductSpacingDecoration());
        }


        // Inside onViewCreated, getView() returns the view just inflated, so these lookups search
        // that layout.
        View nextButton = this.findViewCached(R.id.btnNext);
        ((MaterialButton)nextButton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // NoOpCallback is the default: the result arrives through getPurchaseResult.
                SellingFragment.this.getViewModel().purchaseProduct("selling_screen", NoOpCallback.INSTANCE);
            }
        });


        View restoreButton = this.findViewCached(R.id.btnRestore);
        ((TextView)restoreButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View p1) {
                // The restore outcome comes back through getRestoreResult, which is observed
                // below.
                SellingFragment.this.getViewModel().restorePurchases();
            }
        });

        ((ImageButton)this.findViewCached(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // backTo(null) on the Cicerone router returns to the root screen of the chain.
                SellingFragment.this.getViewModel().router.backTo(null);
            }
        });
        // One observer variable is reused for several streams. Each observe call registers the
        // instance assigned just before it.
        Observer<Object> observer;
        // Observing with the view lifecycle owner removes each observer when the view is
        // destroyed; the next onViewCreated registers it again.
        LiveData loadingState = this.getViewModel().loadingState;
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        observer = (new Observer<Object>() {
            @Override
            public final void onChanged(Object isProgress) {
                FrameLayout progressView = (FrameLayout)findViewCached(R.id.progressView);
                Intrinsics.checkNotNullExpressionValue(progressView, "progressView");
                Intrinsics.checkNotNullExpressionValue(isProgress, "isProgress");
                // The stream carries a Boolean: true shows the progress overlay, and false removes
                // it from layout with GONE.
                progressView.setVisibility(((Boolean)isProgress).booleanValue() ? View.VISIBLE : View.GONE);
            }
        });
        ((LiveData<Boolean>)loadingState).observe(viewLifecycleOwner, observer);
        EventLiveData events = this.getViewModel().purchaseEvents;
        viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        observer = new Observer<Object>() {
            public final void onChanged(Object value) {

                // Any purchase event value shows the same short "Error" toast; the value itself is
                // ignored.
                Toast.makeText(requireContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        };
        events.observe(viewLifecycleOwner, observer);
        LiveData<BillingError> purchaseResult = this.getViewModel().getPurchaseResult();
        viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        ((LiveData<BillingError>)purchaseResult).observe(viewLifecycleOwner, new Observer<Object>() {
            public final void onChanged(Object value) {
                // A ServiceDisconnected value shows the completed toast and then navigates back to
                // the root. Any other value, including null, shows the purchase error toast.
                if (Intrinsics.areEqual((BillingError)value, BillingError.ServiceDisconnected.INSTANCE)) {
                    showToast(SellingFragment.this, R.string.messsage_purchase_completed);
                    getViewModel().router.backTo(null);
                } else {
                    showToast(SellingFragment.this, R.string.message_error_purchases);
                }
            }
        });
        events = this.getViewModel().getNoInternetEvent();
        viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        observer = new Observer<Object>() {
            public final void onChanged(Object value) {
                Unit unit = (Unit)value;
                showToast(SellingFragment.this, R.string.message_check_internet_connection);
            }
        };
        ((LiveData<Object>)events).observe(viewLifecycleOwner, observer);

        events = this.getViewModel().getRestoreResult();
        viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        observer = new Observer<Object>() {
            public final void onChanged(Object value) {
                // Starts from the error message and replaces it in two cases: ServiceDisconnected
                // gives the restore success text, and FeatureNotSupported gives the
                // nothing-to-restore text.
                int messageId = R.string.message_error_purchases;
                if (Intrinsics.areEqual((BillingError)value, BillingError.ServiceDisconnected.INSTANCE)) {
                    messageId  = R.string.message_success_restore_purchases;
                } else if (Intrinsics.areEqual((BillingError)value, BillingError.FeatureNotSupported.INSTANCE)) {
                    messageId = R.string.messages_nothing_restore;
                }

                showToast(SellingFragment.this, messageId);
            }
        };
        ((LiveData<Object>)events).observe(viewLifecycleOwner, observer);

        LiveData<List<SpellingProductItem>> products = this.getViewModel().getProducts();
        viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        observer = new Observer<Object>() {
            public final void onChanged(Object value) {
                List products = (List)value;
                ProductAdapter adapter = productAdapter;
                // Before the adapter exists, a new list is dropped rather than stored for later.
                if (adapter != null) {
                    Intrinsics.checkNotNullExpressionValue(products, "products");
                    Intrinsics.checkNotNullParameter(products, "items");
                    // The whole list is replaced, then notifyDataSetChanged redraws every row,
                    // because no per-item diff is computed.
                    adapter.products = products;
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        };
        products.observe(viewLifecycleOwner, observer);
    }

    public static final void showToast(SellingFragment fragment, int messageId) {
        // requireContext throws if the fragment is detached. The observers run only while the view
        // lifecycle is active, so the fragment is attached then.
        Context context = fragment.requireContext();
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps layout ids to views found in the current view; created on the first lookup.
     */
    public HashMap viewCache;

    public View findViewCached(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // For example, the first findViewCached(R.id.btnNext) misses, searches getView() and
        // stores the result. Later calls return the stored view without searching.
        View cachedView = (View)this.viewCache.get(resId);
        if (cachedView == null) {
            View viewById = getView();
            // When there is no view, nothing is looked up or cached.
            if (viewById == null) {
                return null;
            }

            cachedView = viewById.findViewById(resId);
            // A null result from findViewById is stored too. Because a stored null reads as a
            // miss, a missing id is searched again on each call.
            this.viewCache.put(resId, cachedView);
        }

        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views makes later lookups go through getView() again, instead of returning views
        // from before.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void clearViews() {
        // Empties the cache the same way onDestroyView does.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

}
