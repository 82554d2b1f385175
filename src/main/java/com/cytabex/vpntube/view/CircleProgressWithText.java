/*
 * Draws a circular progress ring with a line of text centered inside it, configured from styled
 * XML attributes read once in the constructor. Setters update progress, maximum and text and call
 * invalidate; onDraw then paints the text and the two arcs, finished and unfinished, with paints
 * created on first use. Text size comes either from the configured size or, when auto sizing is
 * on, from scaling a 48-unit measurement to fit inside the ring. Touch dispatch for the view with
 * the textView id is limited to the drawn text's box.
 */
package com.cytabex.vpntube.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cytabex.vpntube.R;
import com.cytabex.vpntube.util.AppUtils;

public class CircleProgressWithText extends View {
    private final RectF finishedRect = new RectF();
    private final RectF unFinishedRect = new RectF();
    /**
     * Reused across adjustTextSize calls, so it holds the bounds measured on the previous call.
     */
    private Rect textBounds = new Rect();
    private final float defaultTextSize;
    private final float defaultStrokeWidth;
    private final int defaultFinishedColor =  Color.rgb(66, 145, 241);
    private final int defaultUnFinishedColor = Color.rgb(204, 204, 204);
    private int defaultTextColor;
    private String text;
    private int textColor;
    private float textSize;
    private float customTextSize;
    private float infinitySize;
    private float textWidthTolerance;
    private float textOffset;
    private int finishedStrokeColor;
    private int unFinishedStrokeColor;
    private float finishedStrokeWidth;
    private float unFinishedStrokeWidth;
    private int innerCircleColor;
    private Paint innerCirclePaint;
    private float textPadding;
    private Paint finishedPaint;
    private Paint unFinishedPaint;
    private Paint textPaint;
    private boolean textInvalidated = true;
    private boolean progressInvalidated = true;

    private boolean autoTextSize = false;
    private long progressMax = 0;
    private long progress = 0;

    public CircleProgressWithText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressWithText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        defaultTextColor = Color.rgb(66, 145, 241);
        defaultTextSize = AppUtils.sp2px(getResources(), 18.0F);
        defaultStrokeWidth = AppUtils.dp2px(getResources(), 10.0F);

        // Values come from the XML attributes, then defStyle; the TypedArray is recycled right
        // after reading, as the platform requires.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressWithText, defStyle, 0);
        this.readAttributes(attributes);
        attributes.recycle();
    }

    protected void readAttributes(TypedArray attributes) {
        // Indices are positions within R.styleable.CircleProgressWithText; absent text falls back
        // to an empty string so measuring and drawing never see null.
        text = attributes.getString(9);
        if (text == null) {
            text = "";
        }
        textColor = attributes.getColor(11, defaultTextColor);
        customTextSize = attributes.getDimension(12, defaultTextSize);
        textSize = customTextSize;
        infinitySize = attributes.getDimension(6, 0f);
        textOffset = attributes.getDimension(10, 0f);
        autoTextSize = attributes.getBoolean(1, false);
        textPadding = attributes.getDimension(0, 0f);
        textWidthTolerance = attributes.getDimension(2, 0f);
        finishedStrokeWidth = attributes.getDimension(5, defaultStrokeWidth);
        unFinishedStrokeWidth = attributes.getDimension(14, defaultStrokeWidth);
        finishedStrokeColor = attributes.getColor(4, defaultFinishedColor);
        unFinishedStrokeColor = attributes.getColor(13, defaultUnFinishedColor);
        // The maximum is applied before progress because setProgress clamps against it; in the
        // other order progress would clamp to the still-zero maximum and be lost. Non-positive
        // maxima are ignored, leaving 0.
        setProgressMax(attributes.getInt(8, 0));
        setProgress(attributes.getInt(7, 0));
        innerCircleColor = attributes.getColor(3, 0);
    }

    private void fitTextToWidth(Paint textPaint, String text) {
        // Available width removes the thicker stroke on both sides plus the padding, e.g. width
        // 300, strokes 10, padding 20 gives 260.
        float strokeWidth = Math.max(unFinishedStrokeWidth, finishedStrokeWidth);
        adjustTextSize(
            textPaint,
            getWidth() - strokeWidth * 2 - textPadding,
            text
        );
    }

    private Paint createStrokePaint(int color, float strokeWidth) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    private void drawProgressArc(Canvas canvas) {
        if (progressInvalidated) {
            float offset = Math.max(finishedStrokeWidth, unFinishedStrokeWidth);
            // Both arcs share one rectangle inset by the thicker stroke width, so neither stroke
            // runs past the view edge.
            finishedRect.set(offset, offset, getWidth() - offset, getHeight() - offset);
            unFinishedRect.set(offset, offset, getWidth() - offset, getHeight() - offset);

            // The progress fraction maps to degrees drawn clockwise from 270, the top; e.g. 25 of
            // 100 gives 90, so the finished arc spans 270 to 360 and the unfinished arc sweeps the
            // remaining 270 from there.
            float degree = (float) progress / getProgressMax() * 360f;
            canvas.drawArc(finishedRect, 270, degree, false, getFinishedPaint());
            canvas.drawArc(unFinishedRect, 270 + degree, 360 - degree, false, getUnFinishedPaint());
        }
    }

    private void drawCenteredText(Canvas canvas) {
        if (textInvalidated) {
            Paint textPaint = getTextPaint();
            // Ascent is negative, so this sum is minus the glyph span; e.g. height 100, ascent
            // -30, descent 8 gives -22 and baseline 61, centering the text vertically before
            // textOffset shifts it.
            float textHeight = textPaint.descent() + textPaint.ascent();
            float textStart = (getWidth() - textPaint.measureText(getText())) / 2;
            float textBaseline = (getHeight() - textHeight) / 2 + textOffset;
            canvas.drawText(getText(), textStart, textBaseline, textPaint);
        }
    }

    private void adjustTextSize(Paint textPaint, float desiredWidth, String text) {
        // Width measured at size 48 on the previous call; 0 on the first call.
        int startSize = textBounds.width();
        float textSize = textPaint.getTextSize();
        float tempTextSize = 48f;
        textPaint.setTextSize(tempTextSize);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int width = textBounds.width();
        // If the text at 48 measures within textWidthTolerance of last time, the paint's earlier
        // size is restored; otherwise the size scales linearly, e.g. desired 260 with width 130 at
        // 48 gives 96.
        if (Math.abs(width - startSize) <= textWidthTolerance) {
            textPaint.setTextSize(textSize);
        } else {
            textPaint.setTextSize(desiredWidth * tempTextSize / width);
        }
    }

    private Paint getFinishedPaint() {
        if (finishedPaint == null)
            finishedPaint = createStrokePaint(finishedStrokeColor, finishedStrokeWidth);
        return finishedPaint;
    }

    private Paint getUnFinishedPaint() {
        if (unFinishedPaint == null)
            unFinishedPaint = createStrokePaint(unFinishedStrokeColor, unFinishedStrokeWidth);
        return unFinishedPaint;
    }

    private Paint getTextPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
        }
        // Color and size are reapplied on every call, so field changes take effect on the next
        // draw without recreating the paint.
        textPaint.setColor(textColor);
        if (autoTextSize) {
            fitTextToWidth(textPaint, getText());
        } else {
            textPaint.setTextSize(getTextSize());
        }
        // The infinity sign gets its own size when one is configured, overriding both auto and
        // fixed sizing.
        if ("\u221E".equals(getText()) && infinitySize != 0f)
            textPaint.setTextSize(infinitySize);
        return textPaint;
    }

    private Paint getInnerCirclePaint() {
        if (innerCirclePaint == null) {
            innerCirclePaint = new Paint();
            innerCirclePaint.setAntiAlias(true);
        }
        innerCirclePaint.setColor(innerCircleColor);
        return innerCirclePaint;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        // A size differing from the default wins; otherwise textSize, which readAttributes sets to
        // the same value.
        if (customTextSize != defaultTextSize) {
            return customTextSize;
        }
        return textSize;
    }

    public long getProgressMax() {
        return progressMax;
    }

    public void setProgress(long progress) {
        if (progress != this.progress) {
            // Values at or above the maximum are capped to it; an unchanged value skips the
            // redraw.
            if (progress >= getProgressMax()) {
                this.progress = getProgressMax();
            } else {
                this.progress = progress;
            }
            progressInvalidated = true;
            invalidate();
        }
    }

    public void setProgressMax(long progressMax) {
        if (progressMax > 0) {
            this.progressMax = progressMax;
            progressInvalidated = true;
            invalidate();
        }
    }

    public void setText(String text) {
        if (text != null && !text.equals(this.text)) {
            this.text = text;
            textInvalidated = true;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text is drawn before the arcs, so an arc overlapping the text is painted over it.
        drawCenteredText(canvas);
        drawProgressArc(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The text view only accepts touches that land on the drawn text
        if (R.id.textView == this.getId()) {
            float x = event.getX();
            float y = event.getY();

            Paint textPaint = getTextPaint();
            float textHeight = textPaint.descent() + textPaint.ascent();
            float textWidth = textPaint.measureText(getText());
            float textStart = (getWidth() - textWidth) / 2;
            float textBaseline = (getHeight() - textHeight) / 2 + textOffset;
            // The hit box spans the measured text width horizontally and, vertically, runs from
            // the baseline offset by textHeight on either side; touches outside return false so
            // this view does not handle them.
            if (x >= textStart && x <= textStart + textWidth
                    && y >= textBaseline + textHeight && y <= textBaseline - textHeight) {
                return super.dispatchTouchEvent(event);
            }
            return false;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }
}
