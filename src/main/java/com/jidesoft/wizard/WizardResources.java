/*
 * Loads the wizard's texts for a locale through ResourceBundle, which falls back toward less
 * specific locales.
 */
package com.jidesoft.wizard;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The wizard's texts.
 */
public class WizardResources {
    public static ResourceBundle getResourceBundle(Locale locale) {
        return ResourceBundle.getBundle("com.jidesoft.wizard.wizard", locale);
    }
}
