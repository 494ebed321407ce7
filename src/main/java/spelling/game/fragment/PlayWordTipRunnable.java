/*
 * Shows the tip popup just below the play-word button, with the bubble's arrow over the button's
 * horizontal centre. It reads the button's window position and size when it runs, so the button
 * must already be laid out. The bubble layout supplies the arrow width and position used to place
 * the popup.
 */
package spelling.game.fragment;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brariro.spellingbee.R;
import com.daasuu.bl.BubbleLayout;

import kotlin.jvm.internal.Intrinsics;

public final class PlayWordTipRunnable implements Runnable {
    public final GameFragment gameFragment;

    public final PopupWindow popupWindow;

    public final BubbleLayout bubbleLayout;

    public PlayWordTipRunnable(GameFragment gameFragment, PopupWindow popupWindow, BubbleLayout bubbleLayout) {
        this.gameFragment = gameFragment;
        this.popupWindow = popupWindow;
        this.bubbleLayout = bubbleLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Window coordinates are used because showAtLocation with no gravity takes window x and y.
        int[] location = new int[2];
        ((ImageView) this.gameFragment.findCachedView(R.id.btnPlayWord)).getLocationInWindow(location);
        PopupWindow popupWindow = this.popupWindow;
        ImageView btnPlayWord = (ImageView) this.gameFragment.findCachedView(R.id.btnPlayWord);
        int left = location[0];
        ImageView btnPlayWord1 = (ImageView) this.gameFragment.findCachedView(R.id.btnPlayWord);
        Intrinsics.checkNotNullExpressionValue(btnPlayWord1, "btnPlayWord");
        // Example: a button left of 200 and a width of 100 give a centre of 250.
        int centerX = left + (btnPlayWord1.getWidth() / 2);
        BubbleLayout bubbleLayout = this.bubbleLayout;
        // Center the bubble's arrow under the play button.
        int arrowLeft = centerX - (((int) bubbleLayout.getArrowWidth()) / 2);
        // The arrow position is subtracted because it is the arrow's offset inside the bubble.
        // Continuing the example, an arrow width of 20 gives arrowLeft 240, and an arrow position
        // of 30 gives popup x 210.
        int popupX = arrowLeft - ((int) bubbleLayout.getArrowPosition());
        int top = location[1];
        ImageView btnPlayWord2 = (ImageView) this.gameFragment.findCachedView(R.id.btnPlayWord);
        Intrinsics.checkNotNullExpressionValue(btnPlayWord2, "btnPlayWord");
        // top + height is the button's bottom edge in window coordinates, so the bubble starts
        // right under the button.
        popupWindow.showAtLocation(btnPlayWord, Gravity.NO_GRAVITY, popupX, top + btnPlayWord2.getHeight());
    }
}
