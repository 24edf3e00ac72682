/*
 * Adapts a JTable to the row-margin support, taking row count and row heights straight from the
 * table. Pixel positions in the margin are turned into table rows and back by adding or
 * subtracting the scroll pane's view position. For a CellSpanTable the originalRowAtPoint and
 * originalGetCellRect methods are used instead of the plain JTable ones. Installing listeners
 * hooks a table model listener and a "model" property listener, both forwarding to the
 * model-changed callback. When the table's model is replaced, the model listener is moved to the
 * new model. Uninstalling removes the listeners from the table and its current model before the
 * base class cleans up.
 */
package com.jidesoft.margin;

import com.jidesoft.grid.CellSpanTable;

import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class TableRowMarginSupport extends AbstractRowMarginSupport {
    protected JTable _table;
    private TableModelListener tableModelListener;
    private PropertyChangeListener propertyChangeListener;

    public TableRowMarginSupport(JTable table, JScrollPane scrollPane) {
        super(scrollPane);
        _table = table;
    }

    public JTable getTable() {
        return _table;
    }

    @Override
    public int getRowCount() {
        return _table.getRowCount();
    }

    @Override
    public void scrollTo(int firstRow, int lastRow, boolean switchRowsOnly) {
        if (switchRowsOnly) {
            // The selection is ordered with min and max, so dragging upward or downward selects
            // the same block of rows.
            _table.getSelectionModel().setSelectionInterval(Math.min(firstRow, lastRow), Math.max(firstRow, lastRow));
        }
        // Scrolls to the row the drag ended on, so that row becomes visible.
        _table.scrollRectToVisible(_table.getCellRect(lastRow, 0, false));

    }

    @Override
    public int getRowHeight(int rowIndex) {
        return _table.getRowHeight(rowIndex);
    }

    @Override
    public int positionToRow(int y) {
        int viewPosition = getViewPosition();
        // y is relative to the visible margin; adding the view position gives table coordinates,
        // e.g. view 200 and y 35 probe table y 235 in column 0.
        Point point = new Point(0, viewPosition + y);

        if (_table instanceof CellSpanTable) {
            return ((CellSpanTable) _table).originalRowAtPoint(point);
        }
        else {
            return _table.rowAtPoint(point);
        }
    }

    @Override
    public int rowToPosition(int row) {
        Rectangle cellRect;
        if (_table instanceof CellSpanTable) {
            cellRect = ((CellSpanTable) _table).originalGetCellRect(row, 0, false);
        }
        else {
            cellRect = _table.getCellRect(row, 0, false);
        }
        int viewPosition = getViewPosition();
        // Inverse of positionToRow: a row whose cell starts at table y 235 with view 200 is drawn
        // at margin y 35.
        return cellRect.y - viewPosition;
    }

    @Override
    public int getBaselineAdjustment() {
        // Passed to RowNumberMargin, which adds it to the computed text baseline.
        return -1;
    }

    @Override
    public void installListeners(MarginSupport.RepaintCallback repaintCallback, MarginSupport.ModelChangedCallback modelChangedCallback) {
        super.installListeners(repaintCallback, modelChangedCallback);
        // Without a callback only the base class listeners are installed.
        if (modelChangedCallback == null) return;

        // Created once and kept, so uninstall can remove the same instance; it holds the callback
        // passed on the install that created it.
        if (tableModelListener == null) {
            tableModelListener = new TableModelListener() {
                public void tableChanged(TableModelEvent e) {
                    modelChangedCallback.modelChanged(e);
                }
            };
        }
        if (propertyChangeListener == null) {
            propertyChangeListener = new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    Object old = evt.getOldValue();
                    // Moves the model listener from the replaced model to the new one so change
                    // events keep coming from the model the table now uses.
                    if (old instanceof TableModel) {
                        ((TableModel) old).removeTableModelListener(tableModelListener);
                    }
                    Object newValue = evt.getNewValue();
                    if (newValue instanceof TableModel) {
                        ((TableModel) newValue).addTableModelListener(tableModelListener);
                    }

                    // The new model may have a different row count, so the margin is told after
                    // the listener swap.
                    modelChangedCallback.modelChanged(evt);
                }
            };
        }
        _table.addPropertyChangeListener("model", propertyChangeListener);
        // Registers on the model present at install time; later models are handled by the property
        // listener.
        _table.getModel().addTableModelListener(tableModelListener);
    }

    @Override
    public void uninstallListeners(MarginSupport.RepaintCallback repaintCallback, MarginSupport.ModelChangedCallback modelChangedCallback) {
        if (propertyChangeListener != null) {
            _table.removePropertyChangeListener("model", propertyChangeListener);
        }

        if (tableModelListener != null) {
            // Removes the listener from whichever model the table has now, which the property
            // listener has kept in step.
            _table.getModel().removeTableModelListener(tableModelListener);
        }
        super.uninstallListeners(repaintCallback, modelChangedCallback);
    }

}
