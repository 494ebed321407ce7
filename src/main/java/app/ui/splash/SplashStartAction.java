/*
 * Settles how the splash proceeds on billing. For a premium user it sets isBillingUnavailable and
 * resumes the waiting continuation with true at once; otherwise it launches a main-dispatcher
 * coroutine in the view model's scope that hands the same continuation to connectBilling to
 * resume. In both branches isLaunchReady is set right after, without waiting for that coroutine.
 */
package app.ui.splash;

import app.billing2.BillingRepository;

import com.brariro.spellingbee.ui.splash.SplashViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SplashStartAction extends Lambda<Unit> implements Function0<Unit> {
    public final CancellableContinuation<Boolean> lifecycleScope;
    public final SplashViewModel splashViewModel;
    public final BillingRepository billingClient;

    public Unit invoke() {
        SplashViewModel vm = this.splashViewModel;
        if (vm.preferences.isPremium()) {
            vm.isBillingUnavailable = true;
            // A continuation may be resumed only once; this branch never starts the billing
            // coroutine that would also receive it.
            this.lifecycleScope.resume(Boolean.TRUE, null);
        } else {
            // The billing state is checked in the view model's scope.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this.splashViewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> BillingConnectContinuationKt.connectBilling(this.splashViewModel, this.lifecycleScope, continuation));
        }

        this.splashViewModel.isLaunchReady = true;
        return Unit.INSTANCE;
    }

    public SplashStartAction(CancellableContinuation<Boolean> lifecycleScope, SplashViewModel splashViewModel, BillingRepository billingClient) {
        super(0);
        this.lifecycleScope = lifecycleScope;
        this.splashViewModel = splashViewModel;
        this.billingClient = billingClient;
    }
}
