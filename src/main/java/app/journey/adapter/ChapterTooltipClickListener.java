package app.journey.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brariro.spellingbee.R;

import app.model.word.Section;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterTooltipClickListener implements View.OnClickListener {
    public final Section chapter;
    public final ChapterAdapter tooltipHost;

    public ChapterTooltipClickListener(ChapterAdapter adapter, Section section) {
        this.tooltipHost = adapter;
        this.chapter = section;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The first chapter is open from the start, so it shows no tooltip.
        if (this.chapter.getOrder() > 1) {
            int points = this.tooltipHost.realmManager.getProgressBelow(this.chapter.getOrder());
            int[] location = new int[2];
            view.getLocationInWindow(location);
            TextView textView = (TextView) this.tooltipHost.bubbleLayout.findViewById(R.id.tooltipValue);
            Intrinsics.checkNotNullExpressionValue(textView, "bubbleLayout.tooltipValue");
            Intrinsics.checkNotNullExpressionValue(view, "view");
            textView.setText(view.getContext().getString(R.string.chapter_tooltip_start, Integer.valueOf(points)));
            // With no gravity the coordinates are window positions: the popup sits at the view's
            // left edge, just below its bottom.
            this.tooltipHost.popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], view.getHeight() + location[1]);
        }
    }
}
