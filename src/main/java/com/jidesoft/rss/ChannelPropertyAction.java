/*
 * Swing action, labelled and iconed from the feed reader's resource strings, whose firing only
 * calls feedReader.updateSelectedChannel(). The reader decides which channel is selected and what
 * the property update does.
 */
package com.jidesoft.rss;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to show channel property dialog.
 */
class ChannelPropertyAction extends AbstractAction {
    private FeedReader feedReader;

    public ChannelPropertyAction(FeedReader feedReader) {
        super(feedReader.getResourceString("RssFeeds.Actions.channelProperty"),
                feedReader.getImageIcon("icons/property.png"));

        putValue(SHORT_DESCRIPTION,
                feedReader.getResourceString(
                        "RssFeeds.Actions.channelProperty.tooltip"));
        this.feedReader = feedReader;
    }

    public void actionPerformed(ActionEvent evt) {
        feedReader.updateSelectedChannel();
    }
}
