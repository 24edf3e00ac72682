/*
 * Reacts to feed tree selection changes by asking the reader to enable the menu that fits the
 * selected node. A channel group enables the group actions. A channel enables the channel actions
 * and is also opened. Any other node, such as the root, gets the default actions.
 */
package com.jidesoft.rss;

import de.nava.informa.core.ChannelGroupIF;
import de.nava.informa.core.ChannelIF;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Selection listener on the feed tree
 */
class FeedTreeSelectionListener implements TreeSelectionListener {
    private FeedReader feedReader = null;

    public FeedTreeSelectionListener(FeedReader feedReader) {
        this.feedReader = feedReader;
    }

    public void valueChanged(TreeSelectionEvent tse) {
        DefaultMutableTreeNode node
                = (DefaultMutableTreeNode) feedReader.getFeedTree().
                getLastSelectedPathComponent();
        // The selection is null when it is cleared, for example by FeedTreeModelListener; the
        // menus are then left unchanged.
        if (node == null) {
            return;
        }
        if (node.getUserObject() instanceof ChannelGroupIF) {
            feedReader.enableGroupActionMenu();
        } else if (node.getUserObject() instanceof ChannelIF) {
            feedReader.enableChannelActionMenu();
            // The channel actions are enabled before the channel is opened.
            feedReader.openSelectedChannel();
        } else {
            feedReader.enableDefaultActionMenu();
        }
    }
}
