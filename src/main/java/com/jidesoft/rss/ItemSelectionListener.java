/*
 * Table selection listener that asks the reader to open the selected news item once a selection
 * change has settled.
 */
package com.jidesoft.rss;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Selection listener on the feed table.
 */
class ItemSelectionListener implements ListSelectionListener {
    private FeedReader feedReader = null;

    public ItemSelectionListener(FeedReader feedReader) {
        this.feedReader = feedReader;
    }

    public void valueChanged(ListSelectionEvent lse) {
        // Skips the intermediate events of a drag or a multi-step change, so the item opens only
        // once.
        if (!lse.getValueIsAdjusting()) {
            feedReader.openSelectedItem();
        }
    }
}
