/*
 * Builds a wizard of four pages, one label each, and shows it in a frame with a MacOSXStepsPane
 * that numbers its steps and accepts clicks on them; all of it runs on the Swing event thread.
 */
import com.jidesoft.dialog.PageList;
import com.jidesoft.wizard.MacOSXStepsPane;
import com.jidesoft.wizard.WizardDialogPane;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * A four-page wizard with a navigable, numbered steps pane: click a step to jump to its page.
 */
public class WizardExample {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                PageList pageList = new PageList();
                String[] titles = {"Welcome", "Choose the components to install", "Install", "Finish"};
                for (String title : titles) {
                    PageList.Page page = new PageList.Page(title);
                    page.add(new JLabel("This is the page \"" + title + "\"."));
                    // Pages are appended in the order of titles, which is the order the wizard
                    // walks them.
                    pageList.append(page);
                }
                MacOSXStepsPane stepsPane = new MacOSXStepsPane() {
                    {
                        // _contentNumbered is set from an instance initializer of an anonymous
                        // subclass, so it is in place before the pane is configured and added
                        // below.
                        _contentNumbered = true;
                    }
                };
                stepsPane.setPreferredSize(new Dimension(200, 300));
                stepsPane.setNavigable(true);

                JFrame frame = new JFrame("Wizard");
                frame.add(new WizardDialogPane(pageList, stepsPane));
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.setSize(600, 360);
                frame.setVisible(true);
            }
        });
    }
}
