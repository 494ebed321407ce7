/*
 * A horizontal pill-shaped bar: a full rounded background, a rounded fill whose width is the
 * progress percentage of the view width, and the percentage text drawn near the left end. Colors,
 * starting progress and text size come from styled attributes read once in the constructor.
 * onLayout sets the corner radius to half the height, and onDraw rebuilds the fill rectangle each
 * time.
 */
package com.brariro.spellingbee.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brariro.spellingbee.R;

import app.di.ResourceIds;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

public final class RoundProgressBar extends View {

   public float progressCornerRadius;

   public int progress;

   public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

   public final RectF progressRect = new RectF();

   public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

   public final RectF backgroundRect = new RectF();

   public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

   public float cornerRadius;

   public final Rect textBounds = new Rect();

   public RoundProgressBar(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      Intrinsics.checkNotNullParameter(context, "context");
      // The indices passed to the getters below are positions in the ResourceIds.ids array.
      TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.ids);
      Intrinsics.checkNotNullExpressionValue(attributes, "context.obtainStyledAttr\u2026yleable.RoundProgressBar)");
      this.backgroundPaint.setColor(attributes.getColor(0, Color.BLUE));
      this.progressPaint.setColor(attributes.getColor(2, Color.GREEN));
      this.setProgress(attributes.getInt(1, 0));
      this.textPaint.setColor(attributes.getColor(3, Color.WHITE));
      this.textPaint.setTextSize(attributes.getDimension(4, 12.0F));
      // The font is not loaded in the layout editor preview, where the default typeface is used.
      if (!this.isInEditMode()) {
         this.textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.sf_pro_rounded_bold));
      }

      // Recycled once all values are read; the array must not be used after this.
      attributes.recycle();
   }

   @Override
   public void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      canvas.drawRoundRect(this.backgroundRect, this.cornerRadius, this.cornerRadius, this.backgroundPaint);
      // Example: width 200 and progress 40 give a fill 80 wide; no clamping is applied, so values
      // over 100 give a fill wider than the view.
      float progressWidth = (float)progress / 100.0F * (float)this.getWidth();
      this.progressRect.right = progressWidth;
      // Narrower than the corner radius: shrink the bar's height so it stays round
      if (progressWidth > this.cornerRadius) {
         this.progressCornerRadius = this.cornerRadius;
         this.progressRect.set(this.backgroundRect.left, this.backgroundRect.top, progressWidth, this.backgroundRect.bottom);
      } else {
         // Example: height 20 gives corner radius 10; progress 3 of width 200 makes the fill 6
         // wide, so it is 12 tall, centered, with radius 6.
         this.progressCornerRadius = progressWidth;
         this.progressRect.set(this.backgroundRect.left, this.backgroundRect.centerY() - this.progressCornerRadius, progressWidth, this.backgroundRect.centerY() + this.progressCornerRadius);
      }

      canvas.drawRoundRect(this.progressRect, this.progressCornerRadius, this.progressCornerRadius, this.progressPaint);
      String percentText = (new StringBuilder()).append(this.progress).append('%').toString();
      this.textPaint.getTextBounds(percentText, 0, percentText.length(), this.textBounds);
      // The baseline is half the text height below the center, which centers the text vertically;
      // the text starts one corner radius from the left edge.
      canvas.drawText(percentText, this.backgroundRect.left + this.cornerRadius, this.backgroundRect.centerY() + (float)this.textBounds.height() / (float)2, this.textPaint);
   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // Half the height makes the ends fully round.
      this.cornerRadius = (float)this.getHeight() / (float)2;
      this.backgroundRect.set(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
   }

   public final int getProgress() {
      return this.progress;
   }

   public final void setProgress(int percentage) {
      this.progress = percentage;
      this.invalidate();
   }
}
