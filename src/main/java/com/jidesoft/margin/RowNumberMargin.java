/*
 * Draws one-based row numbers in a margin beside a row-based component, each right-aligned in its
 * row rectangle. Every visual row index is first mapped to an actual row through the
 * RowMarginSupport held in _marginSupport, and rows that map to -1 get no number or tooltip. The
 * preferred width fits the label of the last visual row plus the border insets. The model-change
 * callback compares the new row count with lastRowCount and relays out the margin only when the
 * number of digits changes.
 */
package com.jidesoft.margin;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;

public class RowNumberMargin extends AbstractRowMargin {
    private static Color defaultForeground = new Color(0x80, 0x00, 0x00);

    private boolean showTooltip = false;

    // row count seen at the last model change, used to avoid needless relayout
    private transient int lastRowCount = -1;

    public RowNumberMargin(RowMarginSupport marginSupport) {
        super(marginSupport);
        setForeground(defaultForeground);
        setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
        lastRowCount = marginSupport.getRowCount();
    }

    @Override
    public void paintRowMargin(Graphics g, Rectangle rect, int rowIndex) {
        int actualRow = ((RowMarginSupport) _marginSupport).visualRowToActualRow(rowIndex);
        // -1 means the visual row has no actual row, so nothing is drawn for it.
        if (actualRow == -1)
            return;
        String text = "" + (actualRow + 1);
        g.setColor(getForeground());
        g.setFont(getFont());
        // x puts the text's right edge on the rectangle's right edge. y centres the baseline: with
        // rect.y 0, height 20, ascent 12 and descent 4, (20 + 12 - 4) / 2 = 14, then the table
        // support's adjustment of -1 and the final -1 give 12.
        g.drawString(text, rect.x + rect.width - getFontMetrics(getFont()).stringWidth(text), rect.y + (rect.height + getFontMetrics(getFont()).getAscent() - getFontMetrics(getFont()).getDescent()) / 2 + ((RowMarginSupport) _marginSupport).getBaselineAdjustment() - 1);
    }

    @Override
    public String getToolTipText(int rowIndex) {
        if (!isShowTooltip()) {
            return null;
        }

        int actualRow = ((RowMarginSupport) _marginSupport).visualRowToActualRow(rowIndex);
        if (actualRow >= 0) {
            return "" + (actualRow + 1);
        }
        else {
            return null;
        }
    }

    @Override
    public int getPreferredWidth() {
        // Uses the last visual row's label, e.g. actual row 249 gives "250", and measures its
        // width in the current font; the empty border set in the constructor adds 3 pixels on each
        // side.
        String text = String.valueOf(((RowMarginSupport) _marginSupport).visualRowToActualRow(((RowMarginSupport) _marginSupport).getRowCount() - 1) + 1);
        Insets insets = getInsets();
        return insets.left + insets.right + getFontMetrics(getFont()).stringWidth(text);
    }

    public boolean isShowTooltip() {
        return showTooltip;
    }

    public void setShowTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
    }

    /**
     * Creates a callback that revalidates the margin only when the number of digits of the row count changes.
     *
     * @return the model changed callback.
     */
    @Override
    protected MarginSupport.ModelChangedCallback createModelChangedCallback() {
        return new MarginSupport.ModelChangedCallback() {
            public void modelChanged(Object event) {
                int currentRowCount = ((RowMarginSupport) _marginSupport).getRowCount();
                if (lastRowCount != -1) {
                    if (currentRowCount != lastRowCount) {
                        // The int cast of log10 is one less than the digit count, so 99 gives 1
                        // and 100 gives 2, and only a move such as 99 to 100 relays out. A count
                        // of 0 gives negative infinity, which casts to Integer.MIN_VALUE, so 0 and
                        // 1 also count as different.
                        int digitCount1 = (int) Math.log10(currentRowCount);
                        int digitCount2 = (int) Math.log10(lastRowCount);
                        if (digitCount1 != digitCount2) {
                            revalidate();
                            repaint();
                        }
                    }
                }
                else {
                    revalidate();
                    repaint();
                }
                // Stored after every event so the next comparison is against the latest count.
                lastRowCount = currentRowCount;
            }
        };
    }

}
