/*
 * Sets the correct-word label's text size so the word fits inside the game area's width less the
 * fragment's start/end margin. It reads the game area's width when it runs, so it only gives a
 * useful size after that view has been measured. Before layout, getWidth() returns 0 and leaves no
 * room.
 */
package spelling.game.fragment;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.brariro.spellingbee.R;

import kotlin.jvm.internal.Intrinsics;

public final class CorrectWordTextSizer implements Runnable {
    public final GameFragment gameFragment;

    public final String word;

    public CorrectWordTextSizer(GameFragment gameFragment, String word) {
        this.gameFragment = gameFragment;
        this.word = word;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageView gameArea = (ImageView) this.gameFragment.findCachedView(R.id.gameArea);
        // A null lookup means the game area view is not there, and then nothing is resized.
        if (gameArea != null) {
            ImageView gameArea2 = (ImageView) this.gameFragment.findCachedView(R.id.gameArea);
            Intrinsics.checkNotNullExpressionValue(gameArea2, "gameArea");
            float width = gameArea2.getWidth();
            // Fit the word into the game area minus the side margins.
            float availableWidth = width - this.gameFragment.startEndMargin;
            // Example: a width of 1080 and a margin of 96 leave 984 for fitTextSize. Its result is
            // applied in raw pixels (COMPLEX_UNIT_PX), so fitTextSize must return pixels, not sp.
            float textSize = this.gameFragment.fitTextSize(this.word, availableWidth);
            ((TextView) this.gameFragment.findCachedView(R.id.labelCorrectWord)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
