package com.jidesoft.margin;

/**
 * A margin support for components made of rows. Positions are relative to the top of the visible
 * part of the viewport.
 */
public interface RowMarginSupport extends MarginSupport {
    int getRowCount();

    /**
     * Scrolls to lastRow; with switchRowsOnly the rows from firstRow to lastRow are selected too.
     */
    void scrollTo(int firstRow, int lastRow, boolean switchRowsOnly);

    int getRowHeight(int rowIndex);

    int positionToRow(int y);

    int rowToPosition(int row);

    /**
     * Pixels added to the baseline of the text painted for a row.
     */
    int getBaselineAdjustment();

    int visualRowToActualRow(int visualRow);
}
