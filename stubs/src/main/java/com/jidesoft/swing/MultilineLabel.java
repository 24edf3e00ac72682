// Stand-in for the multi-line label of the Swing component library the code names: a read-only,
// transparent text area in the label font that wraps its text at word breaks to its width.
package com.jidesoft.swing;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class MultilineLabel extends JTextArea {

    public MultilineLabel(String text) {
        super(text);
        setFont(UIManager.getFont("Label.font"));
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
    }
}
