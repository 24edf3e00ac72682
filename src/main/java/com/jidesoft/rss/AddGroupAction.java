/*
 * Swing action that lets the user add a channel group through a dialog, with its label, icon and
 * tooltip taken from the feed reader's resources. When fired, it finds the window that holds the
 * feed reader and makes that window the dialog's owner, using the Frame or Dialog constructor to
 * match the owner's type. If neither type applies, the dialog gets no owner. Each branch packs,
 * centres and shows the dialog in the same way.
 */
package com.jidesoft.rss;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to add channel group to feed reader.
 */
class AddGroupAction extends AbstractAction {
    private FeedReader feedReader = null;

    public AddGroupAction(FeedReader feedReader) {
        super(feedReader.getResourceString("RssFeeds.Actions.addGroup"),
                feedReader.getImageIcon("icons/addGroup.png"));
        putValue(SHORT_DESCRIPTION,
                feedReader.getResourceString(
                        "RssFeeds.Actions.addGroup.tooltip"));

        this.feedReader = feedReader;
    }

    public void actionPerformed(ActionEvent e) {
        Window window = JideSwingUtilities.getWindowForComponent(feedReader);
        AddGroupDialog dlg;
        if (window instanceof Frame) {
            dlg = new AddGroupDialog((Frame) window, feedReader);
            dlg.pack();
            // Passing null centres the dialog on the screen, not over its owner window.
            dlg.setLocationRelativeTo(null);
            dlg.setVisible(true);
        } else if (window instanceof Dialog) {
            AddGroupDialog dlgChild = new AddGroupDialog((Dialog) window, feedReader);
            dlgChild.pack();
            dlgChild.setLocationRelativeTo(null);
            dlgChild.setVisible(true);
        } else {
            // Casting null to Frame picks the Frame-owner constructor, so the dialog opens with no
            // owner.
            dlg = new AddGroupDialog((Frame) null, feedReader);
            dlg.pack();
            dlg.setLocationRelativeTo(null);
            dlg.setVisible(true);
        }
    }
}
