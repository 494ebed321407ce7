/*
 * Replaces one character with a box. getSize reserves the width of the digit 3 plus the radius,
 * and draw paints a rounded rectangle in the background color with the character over it in the
 * text color.
 */
package app.offer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public final class RoundedBackgroundSpan extends ReplacementSpan {
    public final int backgroundColor;
    public final int textColor;
    public final float radius;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, float radius) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    // Draws the character on a rounded rectangle sized to the width of a digit.
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Measuring "3" rather than the actual character gives every digit the same box width.
        // Example: radius 16 and digit width 20 give a cell of 36, a box from x+2 to x+34, and
        // text drawn at x+8.
        float digitWidth = paint.measureText("3");
        float corner = this.radius;
        float divisor = 8;
        RectF rectF = new RectF((corner / divisor) + x, (float) top, x + digitWidth + ((7 * corner) / divisor), (float) bottom);
        paint.setColor(this.backgroundColor);
        float cornerRadius = this.radius;
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        paint.setColor(this.textColor);
        canvas.drawText(text, start, end, x + (corner / 2.0f), (float) y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        float half = this.radius / 2;
        return (int) (half + (paint.measureText("3") + half));
    }
}
