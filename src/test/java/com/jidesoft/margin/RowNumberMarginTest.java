/*
 * Checks RowNumberMargin with the table, tree and text-area support classes: which rows it paints
 * and where, when it asks for a new layout, how presses and drags select rows, and its tooltips.
 * Each test shows its component in a frame with the margin as the scroll pane's row header, and
 * paint records every row index and rectangle passed to paintRowMargin. All Swing work runs inside
 * one invokeAndWait block so layout, painting and events happen on the event thread, and tearDown
 * disposes the frame.
 */
package com.jidesoft.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Test;

/**
 * Row number margins beside a table, a tree and a text area, shown in a frame.
 */
public class RowNumberMarginTest {

    /**
     * Kept in a field so tearDown can dispose it even when a test fails partway.
     */
    private JFrame frame;
    /**
     * Filled by the margin subclass made in show and cleared at the start of each paint call.
     */
    private final List<Integer> paintedRows = new ArrayList<>();
    private final List<Rectangle> paintedRects = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        if (frame != null) {
            SwingUtilities.invokeAndWait(() -> frame.dispose());
        }
    }

    /**
     * A failed assertion inside step comes back wrapped in InvocationTargetException.
     */
    private static void edt(Runnable step) throws InvocationTargetException, InterruptedException {
        SwingUtilities.invokeAndWait(step);
    }

    /**
     * Shows the component in a scroll pane with the margin beside its viewport, as the example does.
     */
    private RowNumberMargin show(JScrollPane scrollPane, AbstractRowMarginSupport support) {
        // Each call is recorded before normal painting, so tests can read which rows were drawn
        // and where.
        RowNumberMargin margin = new RowNumberMargin(support) {
            @Override
            public void paintRowMargin(Graphics g, Rectangle rect, int rowIndex) {
                paintedRows.add(rowIndex);
                paintedRects.add(rect);
                super.paintRowMargin(g, rect, rowIndex);
            }
        };
        // Its setViewPosition does nothing, so the scroll pane never scrolls the margin; the
        // margin must follow the main view on its own, which the -3 offset below checks.
        JViewport rowHeader = new JViewport() {
            @Override
            public void setViewPosition(Point p) {
            }
        };
        rowHeader.setView(margin);
        scrollPane.setRowHeader(rowHeader);
        frame = new JFrame();
        frame.add(scrollPane);
        frame.setSize(300, 200);
        // Shown and validated so the margin has its real size before any paint.
        frame.setVisible(true);
        frame.validate();
        return margin;
    }

    private void paint(RowNumberMargin margin) {
        paintedRows.clear();
        paintedRects.clear();
        // BufferedImage needs a width and height above 0, so the margin must already be laid out;
        // the clip covers the whole margin.
        Graphics g = new BufferedImage(margin.getWidth(), margin.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics();
        g.setClip(0, 0, margin.getWidth(), margin.getHeight());
        margin.paint(g);
    }

    private static void press(JComponent margin, int id, int y) {
        // Press at x 5 with click count 1, button 1 and no modifiers, sent straight to the margin.
        margin.dispatchEvent(new MouseEvent(margin, id, System.currentTimeMillis(), 0, 5, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void tableNumbersFollowScrollingRowsAndNewModels() throws Exception {
        JTable table = new JTable(50, 2);
        JScrollPane scrollPane = new JScrollPane(table);
        TableRowMarginSupport support = new TableRowMarginSupport(table, scrollPane);
        edt(() -> {
            RowNumberMargin margin = show(scrollPane, support);
            paint(margin);
            assertEquals(0, (int) paintedRows.get(0));
            assertEquals(0, paintedRects.get(0).y);
            int rowHeight = table.getRowHeight();
            // Scrolled to 10 rows plus 3 pixels: row 10 is the first drawn, at y = 10h - (10h + 3)
            // = -3.
            scrollPane.getViewport().setViewPosition(new Point(0, rowHeight * 10 + 3));
            paint(margin);
            assertEquals(10, (int) paintedRows.get(0));
            assertEquals(-3, paintedRects.get(0).y);
            assertEquals(rowHeight, paintedRects.get(0).height);
            // Each row's rectangle is 6 pixels narrower than the margin.
            assertEquals(margin.getWidth() - 6, paintedRects.get(0).width);
            // The last painted row still starts above the margin's bottom, so no row wholly out of
            // view is drawn.
            assertTrue(paintedRows.get(paintedRows.size() - 1) * rowHeight - rowHeight * 10 - 3 < margin.getHeight());

            // A new model is followed at once: 3 rows paint as 0 to 2, and after removing one, as
            // 0 and 1.
            table.setModel(new DefaultTableModel(3, 2));
            scrollPane.getViewport().setViewPosition(new Point(0, 0));
            frame.validate();
            paint(margin);
            assertEquals("[0, 1, 2]", paintedRows.toString());
            ((DefaultTableModel) table.getModel()).removeRow(0);
            paint(margin);
            assertEquals("[0, 1]", paintedRows.toString());
        });
    }

    @Test
    public void theMarginRelayoutsOnlyWhenTheCountGainsOrLosesADigit() throws Exception {
        // 8 rows: a ninth keeps one digit, so the margin stays valid; the tenth adds a digit, so
        // it is invalidated and grows wider.
        JTable table = new JTable(8, 2);
        JScrollPane scrollPane = new JScrollPane(table);
        edt(() -> {
            RowNumberMargin margin = show(scrollPane, new TableRowMarginSupport(table, scrollPane));
            DefaultTableModel model = (DefaultTableModel) table.getModel();
            int narrow = margin.getPreferredWidth();
            // 9 rows, still one digit.
            model.addRow(new Object[2]);
            assertTrue(margin.isValid());
            // 10 rows, two digits.
            model.addRow(new Object[2]);
            assertFalse(margin.isValid());
            assertTrue(margin.getPreferredWidth() > narrow);
            frame.validate();
            // 11 rows, still two digits, so no new layout.
            model.addRow(new Object[2]);
            assertTrue(margin.isValid());
            // 100 rows have three digits; going back to 0 rows also changes the digit count.
            table.setModel(new DefaultTableModel(100, 2));
            assertFalse(margin.isValid());
            frame.validate();
            table.setModel(new DefaultTableModel(0, 2));
            assertFalse(margin.isValid());
        });
    }

    @Test
    public void treeNumbersFollowExpandingAndCollapsing() throws Exception {
        JTree tree = new JTree();
        JScrollPane scrollPane = new JScrollPane(tree);
        TreeRowMarginSupport support = new TreeRowMarginSupport(tree, scrollPane);
        edt(() -> {
            RowNumberMargin margin = show(scrollPane, support);
            paint(margin);
            // The default JTree shows four rows at first.
            assertEquals("[0, 1, 2, 3]", paintedRows.toString());
            // Expanding row 1 adds its children, and the margin paints one number for every
            // visible row.
            tree.expandRow(1);
            paint(margin);
            assertEquals(tree.getRowCount(), paintedRows.size());
            // Row rectangles take their y from the tree's own row bounds.
            assertEquals(tree.getRowBounds(5).y, paintedRects.get(5).y);
            tree.collapseRow(1);
            paint(margin);
            assertEquals(4, paintedRows.size());
        });
    }

    @Test
    public void textAreaHasOneNumberALineAsItIsTyped() throws Exception {
        JTextArea textArea = new JTextArea("one\ntwo");
        JScrollPane scrollPane = new JScrollPane(textArea);
        TextAreaRowMarginSupport support = new TextAreaRowMarginSupport(textArea, scrollPane);
        edt(() -> {
            RowNumberMargin margin = show(scrollPane, support);
            paint(margin);
            // Two lines, two numbers; appending two more lines gives four.
            assertEquals("[0, 1]", paintedRows.toString());
            textArea.append("\nthree\nfour");
            paint(margin);
            assertEquals("[0, 1, 2, 3]", paintedRows.toString());
            int height = support.getRowHeight(0);
            assertEquals(height * 2, paintedRects.get(2).y);
        });
    }

    @Test
    public void pressingAndDraggingOnTheNumbersSelectsThoseRows() throws Exception {
        JTable table = new JTable(6, 2);
        JScrollPane scrollPane = new JScrollPane(table);
        JTextArea textArea = new JTextArea("a\nbb\nccc\ndddd");
        edt(() -> {
            RowNumberMargin margin = show(scrollPane, new TableRowMarginSupport(table, scrollPane));
            int rowHeight = table.getRowHeight();
            // The 2 extra pixels keep each point inside a row; pressing row 5 and dragging to row
            // 2 selects 2 to 5.
            press(margin, MouseEvent.MOUSE_PRESSED, rowHeight * 5 + 2);
            press(margin, MouseEvent.MOUSE_DRAGGED, rowHeight * 2 + 2);
            assertEquals(2, table.getSelectionModel().getMinSelectionIndex());
            assertEquals(5, table.getSelectionModel().getMaxSelectionIndex());
            press(margin, MouseEvent.MOUSE_PRESSED, rowHeight * 3 + 2);
            // A drag past the last row stops at row 5, with the selection still anchored at the
            // pressed row 3.
            press(margin, MouseEvent.MOUSE_DRAGGED, rowHeight * 20);
            assertEquals(3, table.getSelectionModel().getMinSelectionIndex());
            assertEquals(5, table.getSelectionModel().getMaxSelectionIndex());
            frame.dispose();

            JScrollPane textScroll = new JScrollPane(textArea);
            RowNumberMargin textMargin = show(textScroll, new TextAreaRowMarginSupport(textArea, textScroll));
            int lineHeight = textArea.getFontMetrics(textArea.getFont()).getHeight();
            press(textMargin, MouseEvent.MOUSE_PRESSED, lineHeight * 3 + 2);
            press(textMargin, MouseEvent.MOUSE_DRAGGED, lineHeight + 2);
            assertEquals("bb\nccc\ndddd", textArea.getSelectedText());
            // A press below the last line selects the last line.
            press(textMargin, MouseEvent.MOUSE_PRESSED, lineHeight * 20);
            assertEquals("dddd", textArea.getSelectedText());
        });
    }

    @Test
    public void tooltipsShowTheNumberOnlyWhenTurnedOn() throws Exception {
        JTable table = new JTable(50, 2);
        JScrollPane scrollPane = new JScrollPane(table);
        edt(() -> {
            RowNumberMargin margin = show(scrollPane, new TableRowMarginSupport(table, scrollPane));
            MouseEvent hover = new MouseEvent(margin, MouseEvent.MOUSE_MOVED, 0, 0, 5, table.getRowHeight() * 2 + 2, 0, false);
            // Tooltips are off by default, so none is given.
            assertNull(margin.getToolTipText(hover));
            margin.setShowTooltip(true);
            // The hovered row has index 2 and its tooltip reads 3, so the numbers are counted from
            // one.
            assertEquals("3", margin.getToolTipText(hover));
        });
    }
}
