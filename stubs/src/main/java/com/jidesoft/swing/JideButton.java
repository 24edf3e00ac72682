// Stand-in for the flat button of the Swing component library the code names: a plain JButton.
package com.jidesoft.swing;

import javax.swing.JButton;

public class JideButton extends JButton {
}
