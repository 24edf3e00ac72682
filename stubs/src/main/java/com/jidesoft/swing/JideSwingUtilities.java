// Stand-in for the Swing utilities of the Swing component library the code names: only the window
// lookup its callers use.
package com.jidesoft.swing;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

public class JideSwingUtilities {

    /**
     * The component itself when it is a window, else the window that holds it, or null.
     */
    public static Window getWindowForComponent(Component component) {
        return component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component);
    }
}
