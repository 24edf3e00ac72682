/*
 * Thread whose run only queues feedReader.moveSelectedChannel(targetGroup) on the Swing event
 * dispatch thread, so the move itself happens on the EDT.
 */
package com.jidesoft.rss;

import de.nava.informa.core.ChannelGroupIF;

import javax.swing.SwingUtilities;

/**
 * Worker thread for moving channel action.
 */
class MoveChannelThread extends Thread {
    private FeedReader feedReader = null;
    private ChannelGroupIF targetGroup = null;

    public MoveChannelThread(FeedReader feedReader, ChannelGroupIF targetGroup) {
        this.feedReader = feedReader;
        this.targetGroup = targetGroup;
    }

    public void run() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                feedReader.moveSelectedChannel(targetGroup);
            }
        });
    }
}
