/*
 * A transparent horizontal row that holds one label and gives it the panel's font. On each
 * look-and-feel refresh, font and colors are reread from the UI defaults under fixed keys.
 */
package com.jidesoft.designer;

import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

class LabeledPanel extends JPanel {

    /**
     * Lookup keys used by updateUI: index 0 is the font key, 2 the background key and 1 the
     * foreground key.
     */
    private static final String[] STRINGS = {
            decode("", 90, 84, 105, 73, 91),
            decode("", 90, 84, 105, 73, 91),
            decode("", 90, 84, 105, 73, 91)
    };

    // Reverses the XOR masking applied to the string constants.
    private static String decode(String encoded, int... mask) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ mask[i % mask.length]);
        }
        return new String(chars).intern();
    }

    private JLabel label;

    public LabeledPanel() {
        super();

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setBorder(BorderFactory.createEmptyBorder());
        setOpaque(false);
    }

    public void setLabel(JLabel label) {
        this.label = label;
        add(this.label);
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (label == null)
            return;
        label.setFont(font);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        setOpaque(false);
        setFont(UIDefaultsLookup.getFont(STRINGS[0]));
        setBackground(UIDefaultsLookup.getColor(STRINGS[2]));
        setForeground(UIDefaultsLookup.getColor(STRINGS[1]));
    }
}
