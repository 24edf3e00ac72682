/*
 * Swing action, with label, icon and tooltip from the feed reader's resource strings, whose firing
 * only calls feedReader.removeSelectedChannel(). Which channel is removed depends on the reader's
 * current selection.
 */
package com.jidesoft.rss;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to remove RSS channel from feed reader.
 */
class DeleteChannelAction extends AbstractAction {
    private FeedReader feedReader = null;

    public DeleteChannelAction(FeedReader feedReader) {
        super(feedReader.getResourceString("RssFeeds.Actions.deleteChannel"),
                feedReader.getImageIcon("icons/remove.png"));
        putValue(SHORT_DESCRIPTION,
                feedReader.getResourceString(
                        "RssFeeds.Actions.deleteChannel.tooltip"));

        this.feedReader = feedReader;
    }

    public void actionPerformed(ActionEvent e) {
        feedReader.removeSelectedChannel();
    }
}
