package com.brariro.spellingbee.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * The rating prompt's star bar (R.id.ratingBar in dialog_rating); its stars come from the layout.
 */
class RatingBarSvg @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppCompatRatingBar(context, attrs)
