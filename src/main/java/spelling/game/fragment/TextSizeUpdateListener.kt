/*
 * On each animation frame, shrinks the recognized-character text by setting its size in pixels to
 * startSize minus the animator's current value.
 */
package spelling.game.fragment

import android.animation.ValueAnimator
import android.util.TypedValue
import android.widget.TextView
import com.brariro.spellingbee.R

class TextSizeUpdateListener(val fragment: GameFragment, val startSize: Float) :
  ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    // The animator must produce Float values, or the cast fails.
    fragment.requireView().findViewById<TextView>(R.id.charRecognized).setTextSize(
      TypedValue.COMPLEX_UNIT_PX,
      startSize - animation.animatedValue as Float
    )
  }
}
