/*
 * Runs when a recognized-letter animation ends. It hides the recognized-letter frame and, 200 ms
 * later, animates the frame back to zero translation and unit scale. It then hands the word to the
 * fragment's letter adapter and moves the adapter's selection to the next entry in its positions
 * list, wrapping at the end. Last, it enables the check button only when every unknown item shows
 * text. The other three callbacks only check their argument for null. Every adapter access throws
 * if the fragment's adapter was never set.
 */
package spelling.game.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brariro.spellingbee.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.letter.LetterAdapter;

public final class NextLetterAnimationListener implements Animator.AnimatorListener {
    public final GameFragment gameFragment;

    public final String word;

    /**
     * animX and animY are accepted but not stored; only the fragment and the word are kept.
     */
    public NextLetterAnimationListener(GameFragment gameFragment, ObjectAnimator animX, ObjectAnimator animY, String word) {
        this.gameFragment = gameFragment;
        this.word = word;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // Does no work beyond the null check; the same holds for the repeat and start callbacks.
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // INVISIBLE keeps the frame's layout space, so nearby views do not jump while it is
        // hidden.
        FrameLayout latterFrameRecognized = (FrameLayout) this.gameFragment.findCachedView(R.id.latterFrameRecognized);
        if (latterFrameRecognized != null) {
            latterFrameRecognized.setVisibility(View.INVISIBLE);
        }
        FrameLayout latterFrameRecognized2 = (FrameLayout) this.gameFragment.findCachedView(R.id.latterFrameRecognized);
        if (latterFrameRecognized2 != null) {
            // The frame was just made INVISIBLE, so the animated return to translation 0 and scale
            // 1 runs out of sight, 200 ms after the hide.
            latterFrameRecognized2.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ViewPropertyAnimator animator;
                    ViewPropertyAnimator withTranslationX;
                    ViewPropertyAnimator withTranslationY;
                    ViewPropertyAnimator withScaleY;
                    // Looks the frame up again when the delayed task runs, because the view may be
                    // gone by then; a null skips the reset.
                    FrameLayout latterFrameRecognized3 = (FrameLayout) NextLetterAnimationListener.this.gameFragment.findCachedView(R.id.latterFrameRecognized);
                    if (latterFrameRecognized3 != null && (animator = latterFrameRecognized3.animate()) != null && (withTranslationX = animator.translationX(0.0f)) != null && (withTranslationY = withTranslationX.translationY(0.0f)) != null && (withScaleY = withTranslationY.scaleY(1.0f)) != null) {
                        withScaleY.scaleX(1.0f);
                    }
                }
            }, 200L);
        }
        LetterAdapter adapter = this.gameFragment.adapter;
        // A Kotlin lateinit check: an unset adapter raises UninitializedPropertyAccessException,
        // and the throw null after it is never reached.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Called before the selection moves, so the adapter still has the old selectedPosition
        // while it handles the word.
        adapter.setCurrentLetter(this.word);
        LetterAdapter adapter2 = this.gameFragment.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Move the selection to the next position, wrapping around to the first one.
        int currentIndex = adapter2.positions.indexOf(adapter2.selectedPosition);
        int lastIndex = CollectionsKt.getLastIndex(adapter2.positions);
        List positions = adapter2.positions;
        // Example: with positions [1, 3, 4] and selected 3, the index is 1, so the next position
        // is 4. With selected 4, the index 2 equals lastIndex, so it wraps to 1. If the selected
        // value is missing, indexOf gives -1 and the first entry is picked. An empty list makes
        // first() throw.
        int nextPosition = ((Number) (currentIndex == lastIndex ? CollectionsKt.first(positions) : positions.get(currentIndex + 1))).intValue();
        LetterAdapter adapter3 = this.gameFragment.adapter;
        if (adapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Both the old and the new position are passed to notifyItemChanged, so the two rows refresh.
        adapter3.items.get(adapter3.selectedPosition).selected = false;
        adapter3.notifyItemChanged(adapter3.selectedPosition);
        // selectedPosition is reassigned between the two notifyItemChanged calls, so the second
        // call refreshes the newly selected row and the first the old one.
        adapter3.selectedPosition = nextPosition;
        adapter3.items.get(nextPosition).selected = true;
        adapter3.notifyItemChanged(adapter3.selectedPosition);
        Button btnCheck = (MaterialButton) this.gameFragment.findCachedView(R.id.btnCheck);
        // Throws a NullPointerException if the check button view cannot be found.
        Intrinsics.checkNotNullExpressionValue(btnCheck, "btnCheck");
        LetterAdapter adapter4 = this.gameFragment.adapter;
        if (adapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The check button is enabled once every fillable item holds a letter.
        ArrayList<Object> fillable = new ArrayList<>();
        // Counts the items that can be filled, meaning those whose isUnknown() is true.
        for (Object o : adapter4.items) {
            if (((LetterAdapter.WrapperItem) o).isUnknown()) {
                fillable.add(o);
            }
        }
        int fillableCount = fillable.size();
        ArrayList<Object> filled = new ArrayList<>();
        for (Object o : adapter4.items) {
            LetterAdapter.WrapperItem item = (LetterAdapter.WrapperItem) o;
            // Among unknown items, only an empty shown text counts as unfilled. A null shown text
            // counts as filled, because areEqual(null, "") is false.
            if (item.isUnknown() && !Intrinsics.areEqual(item.getShownText(), "")) {
                filled.add(o);
            }
        }
        // Example: with 4 unknown items of which 3 show text, the button is disabled, and it is
        // enabled once the fourth has text. With no unknown items, 0 == 0 enables it.
        btnCheck.setEnabled(fillableCount == filled.size());
    }
}
