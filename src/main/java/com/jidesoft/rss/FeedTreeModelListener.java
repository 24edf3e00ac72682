/*
 * Tree model listener that clears the feed tree selection and resets the reader to its default
 * action menu whenever nodes are removed or the tree's structure changes. After either change, the
 * previously selected node may no longer exist.
 */
package com.jidesoft.rss;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Tree model listener to reset <tt>feedReader</tt>
 * status whenever the data structure of feed tree changes.
 */
class FeedTreeModelListener implements TreeModelListener {
    private FeedReader feedReader;

    public FeedTreeModelListener(FeedReader feedReader) {
        this.feedReader = feedReader;
    }

    /**
     * Node edits and insertions leave the selection and the enabled menus as they are.
     */
    public void treeNodesChanged(TreeModelEvent e) {
    }

    public void treeNodesInserted(TreeModelEvent e) {
    }

    public void treeNodesRemoved(TreeModelEvent e) {
        feedReader.getFeedTree().clearSelection();
        feedReader.enableDefaultActionMenu();
    }


    public void treeStructureChanged(TreeModelEvent e) {
        feedReader.getFeedTree().clearSelection();
        feedReader.enableDefaultActionMenu();
    }
}
