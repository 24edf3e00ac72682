// Stand-in for the UI defaults lookup of the Swing component library the code names: it reads the
// installed look and feel's defaults.
package com.jidesoft.plaf;

import java.awt.Color;

import javax.swing.UIManager;

public class UIDefaultsLookup {

    public static Color getColor(String key) {
        return UIManager.getColor(key);
    }
}
