/*
 * Swing action, with label, icon and tooltip from the reader's resources, whose firing only calls
 * feedReader.clearSelectedChannelHistory(). Clearing applies to whichever channel the reader has
 * selected.
 */
package com.jidesoft.rss;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to clear channel news history.
 */
class ClearHistoryAction extends AbstractAction {
    private FeedReader feedReader = null;

    public ClearHistoryAction(FeedReader feedReader) {
        super(feedReader.getResourceString("RssFeeds.Actions.clear"),
                feedReader.getImageIcon("icons/clear.png"));
        // The field is assigned before the tooltip lookup, which reads the reader through
        // this.feedReader.
        this.feedReader = feedReader;
        putValue(SHORT_DESCRIPTION,
                this.feedReader.getResourceString(
                        "RssFeeds.Actions.clear.tooltip"));
    }

    public void actionPerformed(ActionEvent e) {
        feedReader.clearSelectedChannelHistory();
    }
}
