/*
 * Custom view that draws a donut chart, where each slice becomes a ring segment whose angle is its
 * share of the total. addSlice and clearSlices keep total equal to the sum of slice values and
 * request a redraw. onDraw walks the slices clockwise from the top at 270 degrees. It builds one
 * closed path per slice from an outer arc and a reversed inner arc. Ring thickness is
 * strokeWidthDp converted to pixels with the display density.
 */
package com.selvevik.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** A simple pie chart. */
public final class PieChart extends View {

    private int strokeWidthDp;
    /**
     * Sum of all slice values; onDraw divides each value by it to get that slice's share of 360
     * degrees.
     */
    private float total;
    /**
     * Degrees taken off the start of each slice, leaving a gap between neighbouring segments.
     */
    private int gapAngle;

    private final List<Slice> slices;
    private final Paint paint;
    private final RectF bounds;
    private final Path path;

    /**
     * fullAngle is the slice's share before the gap is removed; a single slice gives value / value
     * * 360 = exactly 360, which selects addArc.
     */
    private final void drawArc(Path path, RectF bounds, float fullAngle, float start, float angle) {

        // A full circle is added as its own arc; partial slices continue the current path
        if (fullAngle == 360.0F)
            path.addArc(bounds, start, angle);
        else
            path.arcTo(bounds, start, angle);
    }

    /**
     * Clears all slices.
     *
     */
    public final void clearSlices() {
        slices.clear();
        total = 0.0F;
        invalidate();
    }

    /**
     * Adds a slice.
     *
     * @param value the slice size
     * @param color the slice color.
     *
     */
    public final void addSlice(float value, int color) {
        slices.add(new PieChart.Slice(value, color));
        // Re-sums every slice's value rather than adding only the new one; the list's initial
        // capacity is the slice count.
        Collection<Float> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(slices, 10));
        for (Slice slice : slices) {
            values.add(slice.getValue());
        }

        total = CollectionsKt.sumOfFloat(values);
        invalidate();
    }

    /**
     * Returns strokeWidthDp.
     *
     * @see strokeWidthDp
     */
    public final int getStrokeWidthDp() {
        return strokeWidthDp;
    }

    /**
     * Sets strokeWidthDp;
     *
     * @see strokeWidthDp
     */
    public final void setStrokeWidthDp(int strokeWidthDp) {
        this.strokeWidthDp = strokeWidthDp;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = (float)(this.getMeasuredWidth() / 2);
        float centerY = (float)(this.getMeasuredHeight() / 2);
        // The radius is half the smaller padded size, so the ring fits inside the padding, while
        // the center uses half the unpadded size with integer division, so a width of 101 px gives
        // 50.
        float radiusOuter = Math.min(getMeasuredWidth() - getPaddingStart() - getPaddingEnd(), getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2.0F;
        // Example: 40 dp at density 2.0 makes the inner radius 80 px smaller than the outer
        // radius.
        float radiusInner = radiusOuter - this.strokeWidthDp * this.getContext().getResources().getDisplayMetrics().density;
        float angle = 270.0F;
        float sweepAngle = 0.0F;
        float fullAngle = 0.0F;
        Iterator<Slice> iterator = this.slices.iterator();

        while(iterator.hasNext()) {
            Slice slice = iterator.next();
            // Example: values 1 and 3 give a total of 4, so the slices span 90 and 270 degrees,
            // starting at 270 and at 0.
            fullAngle = slice.getValue() / this.total * 360.0F;
            path.reset();
            bounds.set(centerX - radiusOuter, centerY - radiusOuter, centerX + radiusOuter, centerY + radiusOuter);
            sweepAngle = fullAngle - gapAngle;
            // The outer arc runs clockwise from the start shifted past the gap.
            drawArc(path, bounds, fullAngle, angle + gapAngle, sweepAngle);
            bounds.set(centerX - radiusInner, centerY - radiusInner, centerX + radiusInner, centerY + radiusInner);
            sweepAngle = fullAngle - gapAngle;
            // The inner arc runs back counterclockwise over the same span, so path.close() joins
            // the two arcs into a closed ring segment.
            drawArc(path, bounds, fullAngle, angle + gapAngle + sweepAngle, -sweepAngle);
            path.close();
            paint.setColor(slice.getColor());
            canvas.drawPath(path, paint);
            // Advances by the full share, gap included, so each slice starts where the previous
            // slice's share ended.
            angle += fullAngle;
        }

    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slices = new ArrayList<>();
        paint = new Paint();
        bounds = new RectF();
        path = new Path();
        // Default ring thickness in dp.
        strokeWidthDp = 40;
        paint.setAntiAlias(true);
    }


    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context) {
        this(context, null);
    }

    public static final class Slice {

        public float getValue() {
            return value;
        }

        public int getColor() {
            return color;
        }

        private final float value;

        private final int color;


        public Slice(float value, int color) {
            this.value = value;
            this.color = color;
        }

    }
}
