/*
 * A frame layout that inflates its own label and paints a single green progress ring over its
 * children. setProgress updates both the label text and the ring, and onLayout fits the arc
 * rectangle to the view. dispatchDraw draws the semi-transparent track circle and then the arc
 * after the children, so the ring sits on top.
 */
package com.brariro.spellingbee.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brariro.spellingbee.R;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CircleProgressBar extends FrameLayout {

   public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

   public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

   public final RectF progressRect = new RectF();
   public float widthProgress;
   public float halfStrokeWidth;
   public int progress;
   /**
    * Lazy cache from view ID to child view, so findViewById runs once per ID.
    */
   public HashMap viewCache;


   public CircleProgressBar(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      Intrinsics.checkNotNullParameter(context, "context");
      Resources resources = this.getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "resources");
      // The stroke is 4dp in pixels. Example: at density 2 the stroke is 8px and the
      // half stroke is 4.
      this.widthProgress = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, resources.getDisplayMetrics());
      this.halfStrokeWidth = this.widthProgress / (float)2;
      // Overwritten by setProgress(70) at the end of the constructor.
      this.progress = 60;
      View.inflate(context, R.layout.circle_progress_bar, this);
      int algaeGreen = ContextCompat.getColor(context, R.color.algae_green);
      this.progressPaint.setColor(algaeGreen);
      this.progressPaint.setStrokeWidth(this.widthProgress);
      this.progressPaint.setStyle(Paint.Style.STROKE);
      this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
      this.trackPaint.setColor(ColorUtils.setAlphaComponent(algaeGreen, 96));
      this.trackPaint.setStrokeWidth(this.widthProgress);
      this.trackPaint.setStyle(Paint.Style.STROKE);
      // Must stay after View.inflate: setProgress looks up the label child, and without it the
      // lookup returns null and the non-null check throws.
      this.setProgress(70);
   }

   public final int getProgress() {
      return this.progress;
   }

   public final void setProgress(int progress) {
      this.progress = progress;
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(R.id.progressLabel);
      if (view == null) {
         view = this.findViewById(R.id.progressLabel);
         this.viewCache.put(R.id.progressLabel, view);
      }

      TextView progressLabel = (TextView)view;
      Intrinsics.checkNotNullExpressionValue(progressLabel, "progressLabel");
      // The text is the number, a space and a percent sign; for example, 70 gives "70 %".
      progressLabel.setText((new StringBuilder()).append(progress).append(' ').append('%').toString());
      this.invalidate();
   }

   /**
    * Keeps halfStrokeWidth equal to half of widthProgress, which the track radius and the arc
    * rectangle depend on.
    */
   private final void setWidthProgress(float widthProgress) {
      this.widthProgress = widthProgress;
      this.halfStrokeWidth = this.widthProgress / (float)2;
   }

   @Override
   public void dispatchDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      // Children are drawn first, so the ring is painted over them; save and restore leave the
      // canvas state as it was found.
      super.dispatchDraw(canvas);
      canvas.save();
      float centerX = (float)this.getWidth() / (float)2;
      float centerY = (float)this.getHeight() / (float)2;
      canvas.drawCircle(centerX, centerY, this.getWidth() / 2.0F - this.halfStrokeWidth, this.trackPaint);
      // Example: progress 70 sweeps 252 degrees clockwise from 270, the top.
      float sweep = (float)this.progress * 3.6F;
      float startAngle = 270.0F;
      canvas.drawArc(this.progressRect, startAngle, sweep, false, this.progressPaint);
      canvas.restore();
   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      RectF rect = this.progressRect;
      // Inset by half a stroke on each side because strokes are centered on the path; with width
      // 100 and an 8px stroke the rectangle spans 4 to 96.
      rect.set(this.halfStrokeWidth, this.halfStrokeWidth, (float)this.getWidth() - this.halfStrokeWidth, (float)this.getHeight() - this.halfStrokeWidth);
   }
}
