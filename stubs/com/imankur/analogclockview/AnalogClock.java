/*
 * Small replacement, written from the project's calls, for the analog clock view of
 * com.imankur.library:analogclockview (not served here). It draws a round face with hour marks and hour, minute and
 * second hands for the time in the zone given to setTimeZone (the device zone until then), redrawn every second
 * while attached to a window.
 */
package com.imankur.analogclockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.TimeZone;

public class AnalogClock extends View {
    private static final long TICK_MS = 1000;

    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TimeZone timeZone = TimeZone.getDefault();

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            invalidate();
            postDelayed(this, TICK_MS - System.currentTimeMillis() % TICK_MS);
        }
    };

    public AnalogClock(Context context) {
        this(context, null);
    }

    public AnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setColor(Color.DKGRAY);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        handPaint.setColor(Color.DKGRAY);
        secondPaint.setStrokeCap(Paint.Cap.ROUND);
        secondPaint.setColor(Color.RED);
    }

    public void setTimeZone(String timeZoneId) {
        timeZone = TimeZone.getTimeZone(timeZoneId);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) {
            return;
        }
        float stroke = radius / 30f;
        facePaint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius - stroke, facePaint);
        for (int mark = 0; mark < 12; mark++) {
            drawRadial(canvas, mark / 12f, radius * 0.82f, radius * 0.92f, cx, cy, facePaint);
        }

        Calendar now = Calendar.getInstance(timeZone);
        float seconds = now.get(Calendar.SECOND);
        float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        handPaint.setStrokeWidth(stroke * 2.5f);
        drawRadial(canvas, hours / 12f, 0, radius * 0.5f, cx, cy, handPaint);
        handPaint.setStrokeWidth(stroke * 1.5f);
        drawRadial(canvas, minutes / 60f, 0, radius * 0.75f, cx, cy, handPaint);
        secondPaint.setStrokeWidth(stroke * 0.7f);
        drawRadial(canvas, seconds / 60f, -radius * 0.15f, radius * 0.85f, cx, cy, secondPaint);
        canvas.drawCircle(cx, cy, stroke * 2, secondPaint);
    }

    /** A line along the direction of a turn fraction (0 = 12 o'clock, clockwise), from one radius to another. */
    private static void drawRadial(Canvas canvas, float turn, float from, float to, float cx, float cy, Paint paint) {
        double angle = turn * 2 * Math.PI;
        float dx = (float) Math.sin(angle);
        float dy = (float) -Math.cos(angle);
        canvas.drawLine(cx + dx * from, cy + dy * from, cx + dx * to, cy + dy * to, paint);
    }
}
