package app.analytics

import android.content.Context
import android.text.Spanned
import android.widget.PopupWindow
import androidx.core.text.HtmlCompat
import com.daasuu.bl.BubbleLayout
import com.daasuu.bl.BubblePopupHelper

/**
 * Small view helpers shared by the screens.
 */
object UiUtils {

    /** Text with HTML markup (links, bold) as shown by a TextView. */
    @JvmStatic
    fun fromHtml(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** A popup window holding the given bubble, as the chapter tooltip uses. */
    @JvmStatic
    fun createPopupWindow(context: Context, bubbleLayout: BubbleLayout): PopupWindow =
            BubblePopupHelper.create(context, bubbleLayout)
}
