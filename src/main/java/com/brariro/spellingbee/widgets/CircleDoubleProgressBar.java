/*
 * Draws two concentric progress rings, an outer one in algae_green and an inner one in warm_pink,
 * each over a semi-transparent track of the same color. The constructor derives the stroke sizes
 * and sets up four paints, onLayout fits the two arc rectangles to the view, and onDraw turns each
 * percentage into a sweep angle. The setters store a value and invalidate, so the next draw shows
 * it.
 */
package com.brariro.spellingbee.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brariro.spellingbee.R;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CircleDoubleProgressBar extends View {

   public final Paint firstProgressPaint;

   public final Paint firstTrackPaint;

   public final Paint secondProgressPaint;

   public final Paint secondTrackPaint;

   public final RectF firstArcRect;

   public final RectF secondArcRect;

   public final float ringStrokeWidth;

   public final float strokeWidth;

   public final float ringInset;

   public int firstProgress;

   public int secondProgress;


   public CircleDoubleProgressBar(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      Intrinsics.checkNotNullParameter(context, "context");
      this.firstTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.firstProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.secondTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.secondProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.firstArcRect = new RectF();
      this.secondArcRect = new RectF();
      // The paints use strokeWidth, which is derived from this value rather than taken from the
      // dimension itself. Example: with width_progress 8px, ringStrokeWidth is 12, strokeWidth 6
      // and ringInset 3.
      this.ringStrokeWidth = context.getResources().getDimension(R.dimen.width_progress) * 1.5F;
      this.strokeWidth = this.ringStrokeWidth / (float)2;
      // Half a stroke keeps the outer ring inside the view edge, because strokes are centered on
      // their path.
      this.ringInset = this.strokeWidth / (float)2;
      // Starting values shown before any setter runs.
      this.firstProgress = 50;
      this.secondProgress = 65;
      int algaeGreen = ContextCompat.getColor(context, R.color.algae_green);
      this.firstProgressPaint.setColor(algaeGreen);
      this.firstProgressPaint.setStrokeWidth(this.strokeWidth);
      this.firstProgressPaint.setStyle(Paint.Style.STROKE);
      this.firstProgressPaint.setStrokeCap(Paint.Cap.ROUND);
      // Tracks use the progress color at alpha 96 of 255 and no round cap, since they are full
      // circles.
      this.firstTrackPaint.setColor(ColorUtils.setAlphaComponent(algaeGreen, 96));
      this.firstTrackPaint.setStrokeWidth(this.strokeWidth);
      this.firstTrackPaint.setStyle(Paint.Style.STROKE);
      int warmPink = ContextCompat.getColor(context, R.color.warm_pink);
      this.secondProgressPaint.setColor(warmPink);
      this.secondProgressPaint.setStrokeWidth(this.strokeWidth);
      this.secondProgressPaint.setStyle(Paint.Style.STROKE);
      this.secondProgressPaint.setStrokeCap(Paint.Cap.ROUND);
      this.secondTrackPaint.setColor(ColorUtils.setAlphaComponent(warmPink, 96));
      this.secondTrackPaint.setStrokeWidth(this.strokeWidth);
      this.secondTrackPaint.setStyle(Paint.Style.STROKE);
   }

   public final int getFirstProgress() {
      return this.firstProgress;
   }

   public final int getSecondProgress() {
      return this.secondProgress;
   }

   @Override
   public void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      float centerX = (float)this.getWidth() / (float)2;
      float centerY = (float)this.getHeight() / (float)2;
      // Radii match the arc rectangles from onLayout: with width 100 and stroke 6, the outer ring
      // is centered at radius 47 and the inner at 41, so the bands 44–50 and 38–44 touch without
      // overlapping.
      canvas.drawCircle(centerX, centerY, this.getWidth() / 2.0F - this.ringInset, this.firstTrackPaint);
      canvas.drawCircle((float)this.getWidth() / (float)2, (float)this.getHeight() / (float)2, this.getWidth() / 2.0F - this.strokeWidth - this.ringInset, this.secondTrackPaint);
      // Percent to degrees; the first arc runs clockwise from the top, the second counter-clockwise
      float sweep = (float)this.firstProgress * 3.6F;
      float startAngle = 270.0F;
      // Example: firstProgress 50 sweeps 180 degrees from 270, ending at the bottom;
      // secondProgress 65 sweeps 234, starting at 36 and ending at the top.
      canvas.drawArc(this.firstArcRect, startAngle, sweep, false, this.firstProgressPaint);
      sweep = (float)this.secondProgress * 3.6F;
      canvas.drawArc(this.secondArcRect, 270.0F - sweep, sweep, false, this.secondProgressPaint);
   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // The arc rectangles are only valid after layout; before it they are empty and the arcs draw
      // nothing.
      this.firstArcRect.set(this.ringInset, this.ringInset, (float)this.getWidth() - this.ringInset, (float)this.getHeight() - this.ringInset);
      RectF secondRect = this.secondArcRect;
      RectF firstRect = this.firstArcRect;
      // The inner rectangle is the outer one shrunk by one stroke on each side, matching the inner
      // track's radius.
      float secondLeft = firstRect.left + this.strokeWidth;
      float inset = this.strokeWidth;
      float secondTop = firstRect.top + inset;
      float secondRight = firstRect.right - inset;
      float secondBottom = firstRect.bottom - inset;
      secondRect.set(secondLeft, secondTop, secondRight, secondBottom);
   }

   /**
    * No clamping is done: a value of 100 or more gives a full ring.
    */
   public final void setFirstProgress(int percent) {
      this.firstProgress = percent;
      this.invalidate();
   }

   public final void setSecondProgress(int percent) {
      this.secondProgress = percent;
      this.invalidate();
   }
}
