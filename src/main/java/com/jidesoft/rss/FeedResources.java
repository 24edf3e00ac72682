/*
 * Loads the com.jidesoft.rss.feed resource bundle, once for the default locale when the class
 * initialises, or afresh for any locale passed in.
 */
package com.jidesoft.rss;

import java.util.Locale;
import java.util.ResourceBundle;

class FeedResources {
    static final ResourceBundle feedBundle = ResourceBundle.getBundle("com.jidesoft.rss.feed");

    public static ResourceBundle getResourceBundle(Locale locale) {
        return ResourceBundle.getBundle("com.jidesoft.rss.feed", locale);
    }
}
