/*
 * Draws a row margin from a RowMarginSupport that maps between rows and vertical positions. The
 * margin listens to its own presses and drags, turns each y into a row with rowAt and asks the
 * support to scroll over the range from the pressed row. paintComponent asks the same support
 * which rows fall in the clip and hands each to the subclass's paintRowMargin. addNotify and
 * removeNotify install and remove the support's listeners as the margin is added to and removed
 * from a displayed hierarchy.
 */
package com.jidesoft.margin;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;
import javax.swing.event.MouseInputAdapter;

/**
 * A margin that stands beside a scroll pane's viewport, as tall as it, and paints each row in view
 * that its support reports. Pressing on a row and dragging selects the rows between.
 */
public abstract class AbstractRowMargin extends JComponent {
    /**
     * Held as a MarginSupport but set by the constructor from a RowMarginSupport, which is what
     * lets getRowMarginSupport cast it.
     */
    protected MarginSupport _marginSupport;
    private MarginSupport.RepaintCallback repaintCallback;
    private MarginSupport.ModelChangedCallback modelChangedCallback;
    /**
     * The row under the last press, or -1 when the press hit no row; drags do nothing while it is
     * -1.
     */
    private int pressedRow = -1;

    public AbstractRowMargin(RowMarginSupport marginSupport) {
        _marginSupport = marginSupport;
        // Registration makes the tooltip manager call getToolTipText(MouseEvent) for this margin.
        ToolTipManager.sharedInstance().registerComponent(this);
        MouseInputAdapter mouseHandler = new MouseInputAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                pressedRow = rowAt(e.getY());
                if (pressedRow != -1) {
                    // The pressed row is passed as both ends of the range, so a press alone covers
                    // just that row.
                    getRowMarginSupport().scrollTo(pressedRow, pressedRow, true);
                }
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                int row = rowAt(e.getY());
                if (pressedRow != -1 && row != -1) {
                    getRowMarginSupport().scrollTo(pressedRow, row, true);
                }
            }
        };
        addMouseListener(mouseHandler);
        addMouseMotionListener(mouseHandler);
    }

    private RowMarginSupport getRowMarginSupport() {
        return (RowMarginSupport) _marginSupport;
    }

    /**
     * The row at y, the last row below it, or -1 where there is none.
     */
    private int rowAt(int y) {
        // With 10 rows 16 pixels high, the last row starts at 144, so y 300 gives row 9 while y 40
        // is left to positionToRow.
        int lastRow = getRowMarginSupport().getRowCount() - 1;
        if (y >= getRowMarginSupport().rowToPosition(lastRow)) {
            return lastRow;
        }
        int row = getRowMarginSupport().positionToRow(y);
        return row < 0 ? -1 : row;
    }

    /**
     * Paints one row inside rect, which is the row's place in the margin less the insets.
     */
    public abstract void paintRowMargin(Graphics g, Rectangle rect, int rowIndex);

    public abstract String getToolTipText(int rowIndex);

    public abstract int getPreferredWidth();

    /**
     * The margin repaints after every model change whatever this callback does.
     */
    protected abstract MarginSupport.ModelChangedCallback createModelChangedCallback();

    @Override
    public void addNotify() {
        super.addNotify();
        // Created once and then reused, so each removeNotify hands the support the same objects it
        // installed, even after the margin is added again.
        if (repaintCallback == null) {
            repaintCallback = new MarginSupport.RepaintCallback() {
                @Override
                public void repaint() {
                    AbstractRowMargin.this.repaint();
                }
            };
            final MarginSupport.ModelChangedCallback callback = createModelChangedCallback();
            modelChangedCallback = new MarginSupport.ModelChangedCallback() {
                @Override
                public void modelChanged(Object event) {
                    // The subclass callback runs first and the repaint second, so painting sees
                    // whatever the subclass did with the change.
                    callback.modelChanged(event);
                    AbstractRowMargin.this.repaint();
                }
            };
        }
        _marginSupport.installListeners(repaintCallback, modelChangedCallback);
    }

    @Override
    public void removeNotify() {
        _marginSupport.uninstallListeners(repaintCallback, modelChangedCallback);
        super.removeNotify();
    }

    @Override
    public Dimension getPreferredSize() {
        // Only the width is preferred; the height is zero and comes from the container that lays
        // the margin out.
        return new Dimension(getPreferredWidth(), 0);
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        int row = rowAt(event.getY());
        return row == -1 ? null : getToolTipText(row);
    }

    @Override
    protected void paintComponent(Graphics g) {
        RowMarginSupport support = getRowMarginSupport();
        Rectangle clip = g.getClipBounds();
        if (clip == null) {
            clip = new Rectangle(0, 0, getWidth(), getHeight());
        }
        Insets insets = getInsets();
        // Painting starts at the row at the clip's top, clamped to 0, and stops at the first row
        // starting at or below the clip's bottom, so only rows in the damaged area are drawn.
        int row = Math.max(support.positionToRow(clip.y), 0);
        for (; row < support.getRowCount(); row++) {
            int y = support.rowToPosition(row);
            if (y >= clip.y + clip.height) {
                break;
            }
            paintRowMargin(g, new Rectangle(insets.left, y, getWidth() - insets.left - insets.right, support.getRowHeight(row)), row);
        }
    }
}
