/*
 * Worker thread that reloads every channel in the feed tree. The selected node is reloaded through
 * feedReader.reloadSelectedChannel() queued on the EDT. Each other channel is fetched on this
 * thread, and the fresh channel object is then placed in its tree node on the EDT. Only two levels
 * are walked: channels directly under the root, and each child of a top-level node that has
 * children, such as a group. The "all reloaded" status event is fired from this thread after the
 * last fetch returns, which can be before the queued node updates have run.
 */
package com.jidesoft.rss;

import de.nava.informa.core.ChannelIF;

import java.util.Enumeration;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Worker thread for reloading all channels action.
 */
class ReloadAllThread extends Thread {
    private FeedReader feedReader = null;

    public ReloadAllThread(FeedReader feedReader) {
        this.feedReader = feedReader;
    }

    public void run() {

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                feedReader.reloadSelectedChannel();
            }
        });

        DefaultTreeModel model = feedReader.getFeedTreeModel();
        DefaultMutableTreeNode root
                = (DefaultMutableTreeNode) model.getRoot();
        Enumeration childEnum = root.children();
        // The selection is read from this worker thread and used only to skip that top-level node.
        // A selected channel inside a group is not matched here, because grandchildren are not
        // compared.
        TreePath selectedPath = feedReader.getFeedTree().getSelectionPath();
        Object selectedNode = null;
        if (selectedPath != null) {
            selectedNode = selectedPath.getLastPathComponent();
        }
        if (childEnum != null) {
            // the selected node is reloaded separately above
            while (childEnum.hasMoreElements()) {
                DefaultMutableTreeNode child
                        = (DefaultMutableTreeNode) childEnum.nextElement();
                // If a group is selected, the whole group and its channels are skipped in this
                // walk.
                if (child != selectedNode) {
                    if (child.getUserObject() instanceof ChannelIF) {
                        reloadNode(model, child);
                        // The continue keeps a channel node from being checked again as a possible
                        // group.
                        continue;
                    }
                    // A top-level node that is neither selected nor a channel and has children has
                    // each child passed to reloadNode.
                    if ((child != null) &&
                        model.getChildCount(child) > 0) {
                        Enumeration grandEnum = child.children();
                        while (grandEnum.hasMoreElements()) {
                            DefaultMutableTreeNode grand
                                    = (DefaultMutableTreeNode) grandEnum.
                                    nextElement();
                            reloadNode(model, grand);
                        }
                    }
                }
            }
        }
        // The message text comes from the reader's resources under the key
        // RssFeeds.message.allReloaded.
        feedReader.fireStatusChangedEvent(feedReader.
                getResourceString("RssFeeds.message.allReloaded"));
    }

    /**
     * Assumes the node's user object is a ChannelIF; the cast fails for any other type.
     */
    private void reloadNode(
            final DefaultTreeModel model, final DefaultMutableTreeNode node) {
        ChannelIF channel = (ChannelIF) node.getUserObject();
        // The feed is read on this worker thread; the node is changed on the EDT.
        final ChannelIF reloaded = feedReader.reloadChannel(channel);
        // The node and model are final so the runnable can capture them. nodeChanged makes the
        // tree redraw that one node with the new channel object.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                node.setUserObject(reloaded);
                model.nodeChanged(node);
            }
        });
    }
}
