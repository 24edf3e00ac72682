/*
 * Thread whose run only queues feedReader.reloadSelectedChannel() on the Swing event dispatch
 * thread. The reload therefore runs on the EDT, not on this thread.
 */
package com.jidesoft.rss;

import javax.swing.SwingUtilities;

/**
 * Worker thread for reloading action.
 */
class ReloadSelectedThread extends Thread {
    private FeedReader feedReader = null;

    public ReloadSelectedThread(FeedReader feedReader) {
        this.feedReader = feedReader;
    }

    public void run() {
        reloadSelected();
    }

    private void reloadSelected() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                feedReader.reloadSelectedChannel();
            }
        });
    }
}
