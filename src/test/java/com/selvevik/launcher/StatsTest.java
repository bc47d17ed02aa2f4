/*
 * Tests the Stats tab of MainActivity under Robolectric, covering the PieChart, the most-used list
 * and clearing the stats. Each test first fills the provider through TestSupport.install and
 * launches, because the activity's loaders read it when the activity is built. The test then waits
 * with idleUntil until textView_total shows the expected sum. Drawing replays the chart onto a
 * recording canvas so that slice colours and bounds can be compared. Clearing is driven through
 * confirm, which runs ConfirmClearStatsActivity from the intent that MainActivity started and
 * feeds its result back to MainActivity.
 */
package com.selvevik.launcher;

import static com.selvevik.launcher.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import messages.messenger.messenger.R;

/** Jobs 5 and 6: the Stats tab and clearing the stats, and the chart that they draw. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    @Test
    public void withoutStatsTheTabShowsGreyChartAndOnePlaceholder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View stats = fragment(main, StatsFragment.class).getView();
        // The loaders work off the main thread, so the chart and list are only checked once the
        // total has arrived.
        idleUntil(() -> "0".contentEquals(((TextView)stats.findViewById(R.id.textView_total)).getText()));
        // With no launches logged, the chart still draws four slices, all in grey colours.
        assertEquals(colors(R.color.chartGray0, R.color.chartGray1, R.color.chartGray2, R.color.chartGray3),
                new Drawing(stats.findViewById(R.id.pieChart)).colors);
        RecyclerView mostUsed = stats.findViewById(R.id.recyclerView_mostUsed);
        // The list is not empty but holds one placeholder row.
        assertEquals(1, mostUsed.getAdapter().getItemCount());

        stats.findViewById(R.id.button_clear).performClick();
        // With nothing to clear, the button starts no confirmation activity.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void topFiveAppsGetSlicesAndTheRestOneOtherSlice() {
        // The counts sum to 31: the top five give 9+7+5+4+3 = 28, and the last two give 2+1 = 3
        // for "other".
        int[] counts = { 9, 7, 5, 4, 3, 2, 1 };
        for (int i = 0; i < counts.length; i++) {
            install("com.example.app" + i, "App " + i);
            launches("com.example.app" + i, counts[i]);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View stats = fragment(main, StatsFragment.class).getView();
        RecyclerView mostUsed = stats.findViewById(R.id.recyclerView_mostUsed);
        idleUntil(() -> "31".contentEquals(((TextView)stats.findViewById(R.id.textView_total)).getText()));

        PieChart chart = stats.findViewById(R.id.pieChart);
        Drawing drawing = new Drawing(chart);
        // There are six colours: one for each of the top five apps and one for "other".
        assertEquals(colors(R.color.chart0, R.color.chart1, R.color.chart2, R.color.chart3, R.color.chart4, R.color.chart5), drawing.colors);
        // The last slice, "other" (3 of 31), ends at twelve o'clock.
        RectF other = drawing.bounds.get(5);
        float radius = chart.getWidth() / 2f;
        // "other" sweeps 3/31 of 360, about 34.8 degrees, and starts at 270-34.8 = 235.2 degrees,
        // where cos is about -0.57, so its left edge lies near 0.43 of the radius.
        assertEquals(radius + radius * Math.cos(Math.toRadians(270 - 3 * 360 / 31.0)), other.left, 0.5);
        // The wedge ends straight above the centre, and its path includes the centre, so its right
        // edge is the centre's x.
        assertEquals(radius, other.right, 0.5);

        assertEquals(6, mostUsed.getAdapter().getItemCount());
        RecyclerView.Adapter<AppViewHolder> adapter = mostUsed.getAdapter();
        for (int i = 0; i < 6; i++) {
            // Each of the six rows is bound by hand, so no layout is needed here.
            AppViewHolder holder = adapter.createViewHolder(mostUsed, 0);
            adapter.bindViewHolder(holder, i);
            // This relies on the drawables ring0 to ring5 having consecutive resource ids, one
            // ring per row in slice order.
            assertEquals(R.drawable.ring0 + i, shadowOf(holder.getIcon().getBackground()).getCreatedFromResId());
            // The "other" row has an empty name.
            assertEquals(i < 5 ? "App " + i : "", holder.getName().getText().toString());
        }
        // The RecyclerView is laid out here, so that the view holder at position 0 exists for
        // findViewHolderForAdapterPosition.
        shadowOf(Looper.getMainLooper()).idle();
        mostUsed.findViewHolderForAdapterPosition(0).itemView.performClick();
        // App 0 had 9 launches, and the dialog names this one as the 10th.
        assertEquals("Opening it for the 10. time",
                ((TextView)ShadowDialog.getLatestDialog().findViewById(R.id.textView_text)).getText().toString());
    }

    @Test
    public void clearingAsksFirstAndDeletesOnlyOnYes() {
        install("com.example.alpha", "Alpha");
        launches("com.example.alpha", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View stats = fragment(main, StatsFragment.class).getView();
        TextView total = stats.findViewById(R.id.textView_total);
        idleUntil(() -> "2".contentEquals(total.getText()));

        assertEquals(Activity.RESULT_CANCELED, confirm(main, stats, R.id.button_negative));
        shadowOf(Looper.getMainLooper()).idle();
        // The stats hold one row per package, not per launch, so two launches of alpha give one
        // row.
        assertEquals(1, statsRows());
        // Back from the confirmation, the loader hands over the cursor that it delivered before.
        controller.pause().resume();
        // This is checked without idling the looper.
        assertEquals("2", total.getText().toString());

        assertEquals(Activity.RESULT_OK, confirm(main, stats, R.id.button_positive));
        // The rows are gone as soon as the OK result is received, before the loader has refreshed
        // the view.
        assertEquals(0, statsRows());
        idleUntil(() -> "0".contentEquals(total.getText()));
    }

    @Test
    public void pieChartSpansSlicesByValueFromTwelveOClock() {
        PieChart chart = new PieChart(RuntimeEnvironment.getApplication());
        chart.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // A 200 by 200 layout puts the centre at (100, 100) with a radius of 100.
        chart.layout(0, 0, 200, 200);
        chart.addSlice(1, Color.RED);
        chart.addSlice(3, Color.BLUE);
        // 90 degrees from twelve to three o'clock, then 270 degrees round to twelve.
        List<RectF> slices = new Drawing(chart).bounds;
        assertEquals(2, slices.size());
        // The quarter from twelve to three o'clock spans from the centre up to (100, 0) and right
        // to (200, 100).
        assertBounds(new RectF(100, 0, 200, 100), slices.get(0));
        // The three quarters pass six, nine and twelve o'clock, so their bounds fill the whole
        // square.
        assertBounds(new RectF(0, 0, 200, 200), slices.get(1));

        // clearSlices drops the earlier slices, so only the new one is drawn.
        chart.clearSlices();
        chart.addSlice(5, Color.GREEN);
        assertEquals(Arrays.asList(Color.GREEN), new Drawing(chart).colors);
    }

    private static void assertBounds(RectF expected, RectF actual) {
        assertEquals(expected.left, actual.left, 0.01);
        assertEquals(expected.top, actual.top, 0.01);
        assertEquals(expected.right, actual.right, 0.01);
        assertEquals(expected.bottom, actual.bottom, 0.01);
    }

    /** Clicks button_clear, answers the confirmation with button and hands its result back. */
    private static int confirm(MainActivity main, View stats, int button) {
        stats.findViewById(R.id.button_clear).performClick();
        // This is null unless the click started an activity for a result, which makes the next
        // line fail.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ConfirmClearStatsActivity confirm = Robolectric.buildActivity(ConfirmClearStatsActivity.class, request.intent).setup().get();
        // The chosen button must have a visible label.
        assertNotEquals("", ((TextView)confirm.findViewById(button)).getText().toString());
        confirm.findViewById(button).performClick();
        // Either answer finishes the confirmation activity.
        assertTrue(confirm.isFinishing());
        int result = shadowOf(confirm).getResultCode();
        // The result is handed to MainActivity as onActivityResult would receive it, with no data
        // intent.
        shadowOf(main).receiveResult(request.intent, result, null);
        return result;
    }

    private static int statsRows() {
        // try-with-resources closes the cursor once it has been counted.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(Provider.getAppUseStatsUri(), null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * The colour resources are resolved to ARGB ints in argument order, to compare with
     * Drawing.colors.
     */
    private static List<Integer> colors(int... ids) {
        List<Integer> colors = new ArrayList<>();
        for (int id : ids)
            colors.add(ContextCompat.getColor(RuntimeEnvironment.getApplication(), id));
        return colors;
    }

    /** What a chart draws: a path a slice, with its colour and bounds. */
    private static final class Drawing extends Canvas {
        /**
         * The two lists are parallel: entry i of each describes the i-th drawPath call.
         */
        final List<Integer> colors = new ArrayList<>();
        final List<RectF> bounds = new ArrayList<>();

        Drawing(PieChart chart) {
            // Recording happens in the constructor, so the chart must already have its size; only
            // paths are recorded, not other draw calls.
            chart.draw(this);
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            colors.add(paint.getColor());
            RectF rect = new RectF();
            path.computeBounds(rect, true);
            bounds.add(rect);
        }
    }
}
