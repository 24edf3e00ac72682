package com.jidesoft.rss;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * Asks for a group name and adds the group.
 */
class AddGroupDialog extends FeedInputDialog {

    public AddGroupDialog(Frame owner, FeedReader feedReader) {
        super(owner, feedReader, "RssFeeds.Actions.addGroup", "RssFeeds.dialog.name");
    }

    public AddGroupDialog(Dialog owner, FeedReader feedReader) {
        super(owner, feedReader, "RssFeeds.Actions.addGroup", "RssFeeds.dialog.name");
    }

    @Override
    protected void accept(String name) {
        _feedReader.addGroup(name);
    }
}
