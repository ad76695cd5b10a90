/*
 * Shows the current task's right and wrong counts as a colored table and closes when a touch is
 * released. onCreate lays the longer label range along the longer side of the screen and records
 * whether the indices must be swapped. It then adds an optional row of column labels and an
 * optional row of per-column totals. After those comes one row per label, holding an optional
 * label, an optional row total and then the cells. Each cell shows right over total, and its
 * background color is chosen by the percentage right.
 */
package com.bw.hakuna;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bw.swahili.Statistics;

public class StatisticsActivity extends Activity {


    private TableRow mkTableRow() {
        return (TableRow) getLayoutInflater().inflate(R.layout.statistics_row, null);
    }


    private TextView mkCell() {
        return (TextView) getLayoutInflater().inflate(R.layout.statistics_cell, null);
    }


    private void addDivider(TableRow tr) {
        tr.addView(getLayoutInflater().inflate(R.layout.statistics_divider, null));
    }


    /**
     * A divider followed by a blank placeholder keeps the header corners aligned with the columns
     * below them.
     */
    private void addEmptyCell(TableRow tr) {
        addDivider(tr);
        tr.addView(new LinearLayout(this));
    }


    private void addLabelCell(TableRow tr, String txt, int gravity) {
        addDivider(tr);
        TextView tv = mkCell();
        tv.setTextColor(getResources().getColor(R.color.statistics_label_fg));
        tv.setGravity(gravity);
        tv.setText(txt);
        tr.addView(tv);
    }


    /**
     * The percentage is truncated to an integer, or is -1 with no attempts, and selects the first
     * band it falls below. 7 right out of 10 gives 70, which fails the test for less than 70 and
     * gets the 70 to 85 color.
     */
    private void addStatisticsCell(TableRow tr, int Y, int N) {
        addDivider(tr);
        TextView tv = mkCell();
        tv.setText(Y + "/" + (Y + N));

        // Set statistics
        int percent = N + Y > 0 ? (int) (100f * ((float) Y / (N + Y))) : -1;
        tv.setBackgroundResource(
            percent < 0 ?
                R.color.statistics_none_bg :
            percent < 15 ?
                R.color.statistics_0_15_bg :
            percent < 30 ?
                R.color.statistics_15_30_bg :
            percent < 45 ?
                R.color.statistics_30_45_bg :
            percent < 55 ?
                R.color.statistics_45_55_bg :
            percent < 70 ?
                R.color.statistics_55_70_bg :
            percent < 85 ?
                R.color.statistics_70_85_bg :
                R.color.statistics_85_100_bg);
        tr.addView(tv);
    }


    /**
     * The tables are indexed by Y label first and X label second; swapping maps the displayed row
     * and column back to that order when the X labels run down the rows.
     */
    private int getRowColumn(int[][] values, int r, int c, boolean idx_swap) {
        return ( idx_swap ? values[c][r] : values[r][c] );
    }


    /**
     * Lifting a finger anywhere finishes the activity and reports the event as handled. Other
     * actions are reported as unhandled and are not passed on to the views.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = true;

        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            finish();
        } else {
            handled = false;
        }

        return handled;
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics);
        // The launching intent must carry extras that hold a title, otherwise getExtras() returns
        // null here.
        setTitle(getIntent().getExtras().getString("title") + " - " + getTitle());

        // Set statistics
        Statistics stat = CurrentTask.getInstance().task;

        // Table dimensions
        String row_labels[];
        String column_labels[];
        boolean idx_swap;
        int orientation = getResources().getConfiguration().orientation;
        // With 3 X labels and 8 Y labels in portrait, the 8 Y labels become rows and the 3 X
        // labels become columns, unswapped.
        if (
            (orientation == Configuration.ORIENTATION_LANDSCAPE &&
                stat.Xrange().length >= stat.Yrange().length) ||
            (orientation == Configuration.ORIENTATION_PORTRAIT &&
                stat.Xrange().length < stat.Yrange().length)
        ) {
            row_labels = stat.Yrange();
            column_labels = stat.Xrange();
            idx_swap = false;
        } else {
            row_labels = stat.Xrange();
            column_labels = stat.Yrange();
            idx_swap = true;
        }
        int rows = row_labels.length;
        int columns = column_labels.length;
        assert(rows > 0);
        assert(columns > 0);

        // Build the table
        TableLayout table = (TableLayout) findViewById(R.id.statistics_table);
        TableRow tr;
        int c, r, N, Y;

        // Set row/column labels required?
        boolean label_row_needed = columns > 1 || (columns == 1 && !column_labels[0].contentEquals(""));
        boolean label_column_needed = rows > 1 || (rows == 1 && !row_labels[0].contentEquals(""));
        boolean sum_column_needed = columns > 1;
        boolean sum_row_needed = rows > 1;

        // Add column labels
        if (label_row_needed) {
            tr = mkTableRow();
            // Empty cell
            if (label_column_needed) addEmptyCell(tr);
            if (sum_column_needed) addEmptyCell(tr);
            // Column labels
            for (c = 0; c < columns; ++c)
                addLabelCell(tr, column_labels[c], Gravity.CENTER);
            table.addView(tr);
        }

        // Add column summary
        if (sum_row_needed) {
            tr = mkTableRow();
            // Empty cell
            if (label_column_needed) addEmptyCell(tr);
            // Summary
            if (sum_column_needed) addEmptyCell(tr);
            // Each column total adds up that column over every row.
            for (c = 0; c < columns; ++c ) {
                N = 0; Y = 0;
                for (r = 0; r < rows; ++r ) {
                    N += getRowColumn(stat.getWrongtable(), r, c, idx_swap);
                    Y += getRowColumn(stat.getRighttable(), r, c, idx_swap);
                }
                addStatisticsCell(tr, Y, N);
            }
            table.addView(tr);
        }

        // Add rows
        for (r = 0; r < rows; ++r ) {
            tr = mkTableRow();
            // Row labels
            if (label_column_needed)
                addLabelCell(tr, row_labels[r], Gravity.LEFT);
            // Summary
            if (sum_column_needed) {
                // The row total adds up every column of this row and is placed ahead of the row's
                // own cells.
                N = 0; Y = 0;
                for (c = 0; c < columns; ++c) {
                    N += getRowColumn(stat.getWrongtable(), r, c, idx_swap);
                    Y += getRowColumn(stat.getRighttable(), r, c, idx_swap);
                }
                addStatisticsCell(tr, Y, N);
            }
            // Row data
            for (c = 0; c < columns; ++c)
                addStatisticsCell(tr,
                    getRowColumn(stat.getRighttable(), r, c, idx_swap),
                    getRowColumn(stat.getWrongtable(), r, c, idx_swap));
            table.addView(tr);
        }
    }


}
