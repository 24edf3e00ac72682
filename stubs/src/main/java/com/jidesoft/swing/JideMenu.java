// Stand-in for the menu of the Swing component library the code names: a plain JMenu, as the
// callers use only JMenu's own members.
package com.jidesoft.swing;

import javax.swing.JMenu;

public class JideMenu extends JMenu {
}
