// Stand-in for the cell-spanning table of the Swing component library the code names. It spans
// no cells, so its original* lookups are JTable's own.
package com.jidesoft.grid;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;

public class CellSpanTable extends JTable {

    public int originalRowAtPoint(Point point) {
        return rowAtPoint(point);
    }

    public Rectangle originalGetCellRect(int row, int column, boolean includeSpacing) {
        return getCellRect(row, column, includeSpacing);
    }
}
