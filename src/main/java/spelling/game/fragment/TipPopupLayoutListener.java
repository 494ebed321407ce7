/*
 * A one-time global-layout listener for the tip bubble. Once a layout pass has run and the
 * bubble's size is known, it unregisters itself and dismisses the popup. It then posts a task that
 * shows the popup again, centred horizontally on the tip button and placed above it. It places the
 * bubble from its measured width, height and arrow height.
 */
package spelling.game.fragment;

import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.brariro.spellingbee.R;
import com.daasuu.bl.BubbleLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TipPopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GameFragment gameFragment;

    public final BubbleLayout bubbleLayout;

    public final PopupWindow popupWindow;

    public TipPopupLayoutListener(GameFragment gameFragment, BubbleLayout bubbleLayout, PopupWindow popupWindow) {
        this.gameFragment = gameFragment;
        this.bubbleLayout = bubbleLayout;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        ViewTreeObserver viewTreeObserver = this.bubbleLayout.getViewTreeObserver();
        // Removed before anything else so the re-show, which triggers further layout passes, does
        // not call this listener again.
        viewTreeObserver.removeOnGlobalLayoutListener(this);
        // The popup is dismissed here and shown again at the computed spot in the posted task.
        this.popupWindow.dismiss();
        ((ImageButton) this.gameFragment.findCachedView(R.id.btnTip)).post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // Window coordinates, matching showAtLocation with NO_GRAVITY.
                int[] location = new int[2];
                ((ImageButton) TipPopupLayoutListener.this.gameFragment.findCachedView(R.id.btnTip)).getLocationInWindow(location);
                PopupWindow popupWindow = TipPopupLayoutListener.this.popupWindow;
                ImageButton btnTip = (ImageButton) TipPopupLayoutListener.this.gameFragment.findCachedView(R.id.btnTip);
                int left = location[0];
                BubbleLayout bubbleLayout = TipPopupLayoutListener.this.bubbleLayout;
                // Center the bubble horizontally over the tip button and place it above.
                int bubbleLeft = left - (bubbleLayout.getWidth() / 2);
                ImageButton btnTip1 = (ImageButton) TipPopupLayoutListener.this.gameFragment.findCachedView(R.id.btnTip);
                Intrinsics.checkNotNullExpressionValue(btnTip1, "btnTip");
                // Example: a button left of 300, a width of 80 and a bubble width of 200 give 300
                // - 100 + 40 = 240, so the bubble's centre at 340 meets the button's centre.
                int popupX = bubbleLeft + (btnTip1.getWidth() / 2);
                int top = location[1];
                // The bubble's own height, with its arrow's below, puts it above the button.
                int bubbleTop = top - bubbleLayout.getHeight();
                // Example: button top 800, bubble height 100, arrow height 12 gives y = 688.
                popupWindow.showAtLocation(btnTip, Gravity.NO_GRAVITY, popupX, bubbleTop - ((int) bubbleLayout.getArrowHeight()));
            }
        });
    }
}
