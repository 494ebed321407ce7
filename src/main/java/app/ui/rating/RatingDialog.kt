/*
 * Asks the user to rate the app in a full-screen dialog with a transparent background, and opens
 * the store listing for high ratings. Both exits go through onRatingDismissed, which marks the
 * prompt as shown in preferences before dismissing.
 */
package app.ui.rating

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RatingBar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.brariro.spellingbee.R
import com.brariro.spellingbee.data.Preferences
import com.brariro.spellingbee.ui.rating.RatingViewModel
import com.brariro.spellingbee.widgets.RatingBarSvg

class RatingDialog : RatingDialogBase() {

    private val viewModel: RatingViewModel by viewModels()

    override fun onStart() {
        super.onStart()

        // Done in onStart because the dialog window exists by then. MATCH_PARENT on both axes lets
        // the layout fill the screen.
        dialog!!.window!!.decorView.setBackgroundResource(R.color.transparent)
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun clearViews() {

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_rating, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            onRatingDismissed()
        }
        view.findViewById<RatingBarSvg>(R.id.ratingBar).onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, isUser ->

            if (isUser) {
                // Example: 4 or 5 stars opens the store, while 3 or fewer only dismisses. The
                // rating is a float, so 3.5 would also open it.
                if (rating > 3) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")))
                }

                onRatingDismissed()
            }
        }


    }

    fun onRatingDismissed() {
        viewModel.preferences.setShowRating(Preferences.ShowRating.SHOWED)
        dismiss()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialog = RatingDialog()
            // Only the close button or a rating dismisses it; both record that it was shown.
            dialog.isCancelable = false
            fragmentManager.beginTransaction().add(dialog, "RatingDialog").commit()
        }
    }
}
