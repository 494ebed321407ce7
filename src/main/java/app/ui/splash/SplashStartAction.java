package app.ui.splash;

import app.billing2.BillingRepository;
import app.language.SerializerHelper;

import com.brariro.spellingbee.ui.splash.SplashViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import m.a.j_2;

/**
 * Start-up step. Premium users skip the billing check, and everyone else has it launched in the
 * view model's scope.
 */
public final class SplashStartAction extends Lambda implements Function0<Unit> {
    public final j_2 lifecycleScope;
    public final SplashViewModel splashViewModel;
    public final BillingRepository billingClient;

    public Unit invoke() {
        SplashViewModel vm = this.splashViewModel;
        if (vm.preferences.isPremium()) {
            // For premium users, billing is marked unavailable and lifecycleScope is resumed with
            // true at once.
            vm.isBillingUnavailable = true;
            SerializerHelper.resume(this.lifecycleScope, Boolean.TRUE, null, 2, null);
        } else {
            // The billing state is checked in the view model's scope.
            SerializerHelper.launch(h.i.b.c.G(this.splashViewModel), null, null, new SplashStartAction$invoke$$inlined$launch$1(this, null), 3, null);
        }

        // Set on both paths right after the branch, so readiness does not wait for the launched
        // billing check.
        this.splashViewModel.isLaunchReady = true;
        return Unit.INSTANCE;
    }

    public SplashStartAction(j_2 lifecycleScope, SplashViewModel splashViewModel, BillingRepository billingClient) {
        super(0);
        this.lifecycleScope = lifecycleScope;
        this.splashViewModel = splashViewModel;
        this.billingClient = billingClient;
    }
}
