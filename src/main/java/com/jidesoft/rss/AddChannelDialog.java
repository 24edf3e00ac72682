package com.jidesoft.rss;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * Asks for a feed address and adds its channel.
 */
class AddChannelDialog extends FeedInputDialog {

    public AddChannelDialog(Frame owner, FeedReader feedReader) {
        super(owner, feedReader, "RssFeeds.Actions.addChannel", "RssFeeds.dialog.address");
    }

    public AddChannelDialog(Dialog owner, FeedReader feedReader) {
        super(owner, feedReader, "RssFeeds.Actions.addChannel", "RssFeeds.dialog.address");
    }

    @Override
    protected void accept(String address) {
        new AddChannelThread(_feedReader, address).start();
    }
}
