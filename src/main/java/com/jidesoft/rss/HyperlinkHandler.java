/*
 * Hyperlink listener for the reader's HTML view. Frame-target links are loaded inside the embedded
 * editor pane, and every other activated link is handed to feedReader.openInBrowser as an external
 * URL string.
 */
package com.jidesoft.rss;

import java.awt.Component;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * Hyperlink listener to handle hyperlink event from HTML renderer.
 */
class HyperlinkHandler implements HyperlinkListener {
    private FeedReader feedReader = null;

    public HyperlinkHandler(FeedReader feedReader) {
        this.feedReader = feedReader;
    }

    public void hyperlinkUpdate(HyperlinkEvent hle) {
        // Only clicks (ACTIVATED) are acted on; hover ENTERED and EXITED events are ignored.
        if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            JEditorPane pane = null;
            Component browser = feedReader.getHtmlBrowser();
            if (browser instanceof JEditorPane) {
                pane = (JEditorPane) browser;
            }
            // If the reader's browser component is not a JEditorPane, frame events fall through
            // and are opened externally like ordinary links.
            if (pane != null) {
                if (hle instanceof HTMLFrameHyperlinkEvent) {
                    HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent) hle;
                    HTMLDocument doc = (HTMLDocument) pane.getDocument();
                    // The HTMLDocument loads the target frame's content inside the pane itself, so
                    // the event stops here.
                    doc.processHTMLFrameHyperlinkEvent(evt);
                    return;
                }
            }
            URL url = hle.getURL();
            // getURL is null when the link text could not be formed into a URL; such links are
            // ignored.
            if (url == null) {
                return;
            }
            feedReader.openInBrowser(url.toExternalForm());
        }
    }
}
