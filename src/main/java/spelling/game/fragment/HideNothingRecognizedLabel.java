package spelling.game.fragment;

import android.view.View;
import android.widget.TextView;

import com.brariro.spellingbee.R;

/**
 * GONE also frees the label's layout space. Nothing happens if the view lookup returns null.
 */
public final class HideNothingRecognizedLabel implements Runnable {
    public final GameFragment gameFragment;

    public HideNothingRecognizedLabel(GameFragment gameFragment) {
        this.gameFragment = gameFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextView labelNothingRecognize = (TextView) this.gameFragment.findCachedView(R.id.labelNothingRecognize);
        if (labelNothingRecognize != null) {
            labelNothingRecognize.setVisibility(View.GONE);
        }
    }
}
