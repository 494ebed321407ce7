package app.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.billing.BillingRulesTest;
import app.ui.product.PaywallHost;
import com.basenjiapps.billing.core.entity.ProductType;
import com.brariro.spellingbee.R;
import com.brariro.spellingbee.ui.offer.LimitedOfferViewModel;
import com.github.terrakok.cicerone.BackTo;

import java.util.Collections;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LimitedOfferTest {

    @Test
    public void offerCountsDownSellsNothingHereAndClosesAtZero() throws Exception {
        LimitedOfferFragment fragment = new LimitedOfferFragment();
        PaywallHost.screen = fragment;
        PaywallHost.tracker = new BillingRulesTest.NoTracker();
        PaywallHost.catalogue = Collections.singletonList(
                BillingRulesTest.info("spelling_lifetime", "", 20_000_000, null, ProductType.LIFETIME));
        ActivityController<PaywallHost> controller = Robolectric.buildActivity(PaywallHost.class).setup();
        PaywallHost host = controller.get();
        TextView price = fragment.requireView().findViewById(R.id.tv_limited_offer_description_price);
        TextView countdown = fragment.requireView().findViewById(R.id.tv_limited_offer_countdown);

        PaywallHost.waitFor(() -> price.getText().length() > 0 && countdown.getText().length() > 0);
        assertEquals("$20.0", price.getText().toString());
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("0[23]:[0-5]\\d"));

        // A buy answers unpaid (no store here): the error shows, premium stays off, the clock goes on.
        fragment.requireView().findViewById(R.id.btn_limited_offer_continue).performClick();
        String error = host.getString(R.string.message_error_purchases);
        PaywallHost.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertFalse(host.preferences.isPremium());
        LimitedOfferViewModel viewModel = fragment.getViewModel();
        assertFalse(viewModel.isFinished);

        // The last second runs out: the offer closes itself.
        viewModel.setSecondsLeft(1);
        PaywallHost.waitFor(() -> !host.commands.isEmpty());
        assertEquals(Collections.singletonList(new BackTo(null)), host.commands);
        PaywallHost.waitFor(() -> "00:00".equals(countdown.getText().toString()));
        assertEquals("00:00", countdown.getText().toString());

        // Its timer stops with the screen.
        controller.pause().stop().destroy();
        assertThrows(IllegalStateException.class, () -> viewModel.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }
}
