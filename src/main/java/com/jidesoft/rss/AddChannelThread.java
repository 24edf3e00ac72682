/*
 * Thread whose run only queues feedReader.addChannel(channelUrl) on the Swing event dispatch
 * thread, so the channel is added on the EDT, not on this thread.
 */
package com.jidesoft.rss;

import javax.swing.SwingUtilities;

/**
 * Worker thread for adding channel action.
 */
class AddChannelThread extends Thread {
    private String channelUrl = null;
    private FeedReader feedReader = null;

    public AddChannelThread(FeedReader feedReader, String channelUrl) {
        this.feedReader = feedReader;
        this.channelUrl = channelUrl;
    }

    public void run() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                feedReader.addChannel(channelUrl);
            }
        });
    }
}
