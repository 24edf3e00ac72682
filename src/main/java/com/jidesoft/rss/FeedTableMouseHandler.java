/*
 * Mouse listener for the feed table that opens the item popup menu on the row under the pointer
 * and treats a left double-click as a click on the menu's first entry.
 */
package com.jidesoft.rss;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

class FeedTableMouseHandler extends MouseAdapter {

    private JTable feedTable = null;
    private JPopupMenu popupMenu;

    /**
     * The table and menu are read once here, so the reader must have built both before this
     * handler is created.
     */
    public FeedTableMouseHandler(FeedReader feedReader) {
        feedTable = feedReader.getFeedTable();
        popupMenu = feedReader.getItemPopupMenu();
    }

    /**
     * The popup trigger is checked on both press and release because platforms differ on which of
     * the two reports it.
     */
    public void mousePressed(MouseEvent event) {
        if (event.isPopupTrigger()) {
            showPopup(event);
        }
    }

    public void mouseReleased(MouseEvent event) {
        if (event.isPopupTrigger()) {
            showPopup(event);
        }
    }

    public void mouseClicked(MouseEvent event) {
        if (SwingUtilities.isLeftMouseButton(event) &&
             event.getClickCount() == 2) {
            if (popupMenu != null) {
                // If the menu is empty, or its first component is not a button (a separator, for
                // example), the double-click does nothing.
                if (popupMenu.getComponentCount() > 0) {
                    // a double click runs the first entry of the popup menu
                    Component item
                            = popupMenu.getComponent(0);
                    if (item instanceof AbstractButton) {
                        ((AbstractButton) item).doClick();
                    }
                }
            }
        }
    }

    private void showPopup(MouseEvent event) {
        int rowUnderMouse = feedTable.rowAtPoint(event.getPoint());
        // rowAtPoint returns -1 below the last row, so no popup appears there.
        if (rowUnderMouse < 0) {
            return;
        }
        // The row under the pointer becomes the table selection before the menu opens.
        feedTable.setRowSelectionInterval(rowUnderMouse, rowUnderMouse);
        popupMenu.show(feedTable, event.getX(), event.getY());
    }
}
