/*
 * Shows a table, a tree and a text area side by side, each in its own scroll pane with a
 * RowNumberMargin built from the matching row support. main assembles everything on the Swing
 * event thread. addMargin installs each margin as its scroll pane's row header, through a viewport
 * that never moves, so only the margin's own painting follows the scrolled rows.
 */
import com.jidesoft.margin.RowNumberMargin;
import com.jidesoft.margin.TableRowMarginSupport;
import com.jidesoft.margin.TextAreaRowMarginSupport;
import com.jidesoft.margin.TreeRowMarginSupport;

import java.awt.GridLayout;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * A table, a tree and a text area, each with its row number margin beside its viewport.
 */
public class RowMarginExample {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Forty rows are enough to make the table scroll in this frame, so its margin
                // numbers can be seen following the rows.
                JTable table = new JTable(40, 3);
                JScrollPane tableScroll = new JScrollPane(table);
                JTree tree = new JTree();
                JScrollPane treeScroll = new JScrollPane(tree);
                JTextArea textArea = new JTextArea("Type here.\nEach line has its number.");
                JScrollPane textScroll = new JScrollPane(textArea);

                RowNumberMargin tableMargin = new RowNumberMargin(new TableRowMarginSupport(table, tableScroll));
                // Tooltips are turned on for the table's margin alone.
                tableMargin.setShowTooltip(true);

                JFrame frame = new JFrame("Row number margins");
                frame.setLayout(new GridLayout(1, 3, 8, 0));
                addMargin(tableScroll, tableMargin);
                addMargin(treeScroll, new RowNumberMargin(new TreeRowMarginSupport(tree, treeScroll)));
                addMargin(textScroll, new RowNumberMargin(new TextAreaRowMarginSupport(textArea, textScroll)));
                frame.add(tableScroll);
                frame.add(treeScroll);
                frame.add(textScroll);
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.setSize(900, 400);
                frame.setVisible(true);
            }
        });
    }

    /**
     * Puts the margin beside the viewport, as tall as it. The margin paints the rows in view
     * itself, so its own viewport does not scroll.
     */
    private static void addMargin(JScrollPane scrollPane, JComponent margin) {
        // The scroll pane moves its row header in step with the main viewport on every scroll;
        // this empty override drops those moves, so the margin's coordinates stay fixed while it
        // paints the scrolled rows itself.
        JViewport rowHeader = new JViewport() {
            @Override
            public void setViewPosition(Point p) {
            }
        };
        rowHeader.setView(margin);
        scrollPane.setRowHeader(rowHeader);
    }
}
