/*
 * Holds the wizard's title font, gap and steps border in one static map filled once at class load,
 * and hands each back by key through a getter that casts to the expected type.
 */
package com.jidesoft.wizard;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * The fonts, sizes and borders of the wizard's panes, by key.
 */
public class WizardStyle {
    private static final Map<String, Object> style = new HashMap<String, Object>();

    static {
        // The label font is read once, when the class loads, so a look-and-feel set later does not
        // change this entry.
        style.put("Wizard.titleFont", UIManager.getFont("Label.font").deriveFont(Font.BOLD));
        style.put("Wizard.gap", 10);
        style.put("Wizard.stepsBorder", BorderFactory.createEmptyBorder(12, 12, 12, 12));
    }

    public static Font getFont(String key) {
        return (Font) style.get(key);
    }

    public static int getInt(String key) {
        // Unboxing throws NullPointerException for a key with no entry, and the cast throws
        // ClassCastException for a value that is not an Integer.
        return (Integer) style.get(key);
    }

    public static Border getBorder(String key) {
        return (Border) style.get(key);
    }
}
