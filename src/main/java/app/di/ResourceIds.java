package app.di;

import com.brariro.spellingbee.R;

public final class ResourceIds {
    /**
     * The RoundProgressBar attributes, in ascending id order as obtainStyledAttributes needs.
     */
    public static final int[] ids = new int[]{
            R.attr.rpb_backgroundColor,
            R.attr.rpb_progress,
            R.attr.rpb_progressColor,
            R.attr.rpb_textColor,
            R.attr.rpb_textSize
    };
}
