/*
 * Action that opens a link in the external browser, using the text of the JideButton that fired it
 * as the URL.
 */
package com.jidesoft.rss;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to open a news item in web browser.
 */
class OpenLinkAction extends AbstractAction {
    private FeedReader feedReader;

    public OpenLinkAction(FeedReader feedReader) {
        this.feedReader = feedReader;
    }

    public void actionPerformed(ActionEvent ae) {
        // The event source must be a JideButton whose text is the URL; any other source throws
        // ClassCastException.
        JideButton lnk = (JideButton) ae.getSource();
        String url = lnk.getText();
        feedReader.openInBrowser(url);
    }
}
