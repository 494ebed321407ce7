package app.ui.product;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticManager;
import app.billing.BillingInteractor;
import app.billing.model.BillingError;
import app.billing.model.Product;
import app.billing.model.ProductInfo;
import app.billing2.BillingRepository;
import app.conversion.Tracker;
import app.network.NetworkMonitor;
import app.offer.LimitedOfferFragment;
import app.offer.LimitedOfferViewModelFactory;
import billing.google.ActivityTracker;
import billing.google.GoogleBillingManager;
import com.brariro.spellingbee.R;
import com.brariro.spellingbee.data.Preferences;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Command;
import com.github.terrakok.cicerone.Router;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test host for the paywall fragments until the app's MainActivity hosts them: it plays the Hilt
 * activity and fragment components, and gives each paywall its view model from the screen's
 * assisted factory, over the real purchaser (PurchaserDelegate, BillingInteractor) and the real
 * Play Billing library. Only the product catalogue comes from the test, since no store answers here.
 */
public class PaywallHost extends FragmentActivity
        implements GeneratedComponentManager<Object>, FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    /** Set by the test before the activity is built. */
    public static Fragment screen;
    public static Tracker tracker;
    public static List<ProductInfo> catalogue = Collections.emptyList();
    /**
     * A restore answer standing in for the store's (an account with nothing bought), which Play
     * can't give here; null leaves restores to Play Billing.
     */
    public static BillingError restoreAnswer;

    public final Cicerone<Router> cicerone = Cicerone.create();
    public final List<Command> commands = new ArrayList<>();
    public Preferences preferences;
    public GoogleBillingManager billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        preferences = new Preferences(this);
        billing = new GoogleBillingManager(getApplication(), preferences, new ActivityTracker(getApplication()),
                event -> Unit.INSTANCE);
        cicerone.getNavigatorHolder().setNavigator(applied -> commands.addAll(Arrays.asList(applied)));
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
    }

    ProductActions purchaser() {
        BillingInteractor interactor = new BillingInteractor(new Catalogue(catalogue, billing), tracker);
        return new PurchaserDelegate(interactor, new AnalyticManager(this, preferences), new NetworkMonitor(this));
    }

    @Override
    public Object generatedComponent() {
        return this;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentComponent build() {
                return new Screens(fragment);
            }
        };
    }

    /** Runs the main looper, letting background work go on, until done() or 5 seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment component: injects the paywalls and makes their view models. */
    final class Screens implements FragmentComponent, app.offer.FragmentInjector,
            DefaultViewModelFactories.FragmentEntryPoint {
        final Fragment fragment;

        Screens(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void injectLimitedOfferFragment(LimitedOfferFragment fragment) {
        }

        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
            Router router = cicerone.getRouter();
            AnalyticManager analytics = new AnalyticManager(PaywallHost.this, preferences);
            Provider<ViewModelAssistedFactory<? extends ViewModel>> offer = () -> new LimitedOfferViewModelFactory(
                    () -> router, PaywallHost.this::purchaser, () -> analytics);
            Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories =
                    Collections.singletonMap("com.brariro.spellingbee.ui.offer.LimitedOfferViewModel", offer);
            return Collections.singleton(new HiltViewModelFactory(fragment, fragment.getArguments(),
                    new SavedStateViewModelFactory(getApplication(), fragment), factories));
        }
    }

    /** The store's products come from the test; purchases and restores go to Play Billing. */
    public static final class Catalogue implements BillingRepository {
        private final List<ProductInfo> infos;
        private final BillingRepository store;

        public Catalogue(List<ProductInfo> infos, BillingRepository store) {
            this.infos = infos;
            this.store = store;
        }

        @Override
        public Object purchase(Product product, String source, Continuation<? super BillingError> c) {
            return store.purchase(product, source, c);
        }

        @Override
        public void fetchProducts(List<Product> products, Function0<Unit> onLoaded) {
            store.fetchProducts(products, onLoaded);
        }

        @Override
        public Object getProductInfos(Continuation<? super List<ProductInfo>> c) {
            return infos;
        }

        @Override
        public Object restorePurchases(Continuation<? super BillingError> c) {
            return restoreAnswer != null ? restoreAnswer : store.restorePurchases(c);
        }
    }
}
