/*
 * Swing action that lets the user add a channel through a dialog, with its label, icon and tooltip
 * taken from the feed reader's resources. When fired, it finds the window that holds the feed
 * reader and makes that window the dialog's owner, using the Frame or Dialog constructor to match
 * the owner's type. If neither type applies, the dialog gets no owner. Each branch packs, centres
 * and shows the dialog in the same way.
 */
package com.jidesoft.rss;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to add RSS channel to feed reader.
 */
class AddChannelAction extends AbstractAction {
    private FeedReader feedReader = null;

    public AddChannelAction(FeedReader feedReader) {
        super(feedReader.getResourceString("RssFeeds.Actions.addChannel"),
                feedReader.getImageIcon("icons/add.png"));
        putValue(SHORT_DESCRIPTION,
                feedReader.getResourceString(
                        "RssFeeds.Actions.addChannel.tooltip"));

        this.feedReader = feedReader;
    }

    public void actionPerformed(ActionEvent e) {
        Window window = JideSwingUtilities.getWindowForComponent(feedReader);
        AddChannelDialog dlg;

        if (window instanceof Frame) {
            dlg = new AddChannelDialog((Frame) window, feedReader);
            dlg.pack();
            // Passing null centres the dialog on the screen, not over its owner window.
            dlg.setLocationRelativeTo(null);
            dlg.setVisible(true);
        } else if (window instanceof Dialog) {
            AddChannelDialog dlgChild = new AddChannelDialog((Dialog) window, feedReader);
            dlgChild.pack();
            dlgChild.setLocationRelativeTo(null);
            dlgChild.setVisible(true);
        } else {
            // Casting null to Frame picks the Frame-owner constructor, so the dialog opens with no
            // owner.
            dlg = new AddChannelDialog((Frame) null, feedReader);
            dlg.pack();
            dlg.setLocationRelativeTo(null);
            dlg.setVisible(true);
        }
    }
}
