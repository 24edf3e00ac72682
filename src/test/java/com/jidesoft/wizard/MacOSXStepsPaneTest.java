/*
 * Exercises the wizard's steps pane on a four-page wizard, with each test running its whole body
 * on the Swing event thread through invokeAndWait. show builds a fresh page list, steps pane,
 * wizard and frame and stores them in the fields that the tests and tearDown share. The button
 * helper finds the wizard's Back and Next buttons by their text, and clickStep simulates a mouse
 * click on one row of the step list. The tests check the list's contents and rendering, that a
 * click changes the page only while the pane is navigable, and that the list selection follows
 * page changes made through the wizard.
 */
package com.jidesoft.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jidesoft.dialog.PageList;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * A four-page wizard with its steps pane, shown in a frame.
 */
public class MacOSXStepsPaneTest {

    private JFrame frame;
    private MacOSXStepsPane stepsPane;
    private WizardDialogPane wizard;

    @After
    public void tearDown() throws Exception {
        // This disposes only the frame from the most recent show call, so a test that calls show
        // twice must dispose the first frame itself, as the navigable test does.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    private void show(boolean navigable) {
        PageList pageList = new PageList();
        for (String title : new String[] {"Welcome", "Options", "Install", "Finish"}) {
            pageList.append(new PageList.Page(title));
        }
        // The anonymous subclass sets the inherited _contentNumbered field in its initializer, so
        // the flag is already set when the wizard receives the pane; the first test relies on it
        // for row labels such as "3.".
        stepsPane = new MacOSXStepsPane() {
            {
                _contentNumbered = true;
            }
        };
        stepsPane.setPreferredSize(new Dimension(200, 300));
        stepsPane.setNavigable(navigable);
        wizard = new WizardDialogPane(pageList, stepsPane);
        frame = new JFrame();
        frame.add(wizard);
        frame.setSize(500, 350);
        frame.setVisible(true);
        // validate lays the frame out inside the same event-thread task, so the list already has
        // its size when clickStep aims at cell coordinates.
        frame.validate();
    }

    /**
     * Searches nested containers depth-first and returns the first button whose text matches
     * exactly, or null when no button matches.
     */
    private AbstractButton button(Container parent, String text) {
        for (Component child : parent.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton found = button((Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void clickStep(int index) {
        // For index 2, the press and release land 5 pixels inside the top-left corner of the third
        // cell. dispatchEvent delivers them to the list's listeners before it returns, so the next
        // assertion already sees their effect.
        Rectangle cell = stepsPane.stepList.getCellBounds(index, index);
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
            stepsPane.stepList.dispatchEvent(new MouseEvent(stepsPane.stepList, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
        }
    }

    @Test
    public void theStepsListTheNumberedPageTitlesUnderStepsWithTheCurrentOneSelected() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            show(true);
            assertEquals("Steps", stepsPane.getName());
            // Assumes that the pane's first child is a panel whose first child is the title label.
            JLabel title = (JLabel) ((JPanel) stepsPane.getComponent(0)).getComponent(0);
            assertEquals("Steps", title.getText());
            assertEquals(4, stepsPane.stepList.getModel().getSize());
            assertEquals("Options", stepsPane.stepList.getModel().getElementAt(1));
            assertEquals(0, stepsPane.stepList.getSelectedIndex());
            // Calls the renderer directly for row 2 with isSelected false; the row's first child
            // is expected to be a radio button labelled with the 1-based step number, "3.".
            Container row = (Container) stepsPane.stepList.getCellRenderer().getListCellRendererComponent(stepsPane.stepList, "Install", 2, false, false);
            JRadioButton radioButton = (JRadioButton) row.getComponent(0);
            assertEquals("3.", radioButton.getText());
            assertFalse(radioButton.isSelected());
        });
    }

    @Test
    public void clickingAStepShowsItsPageOnlyWhileNavigable() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            show(true);
            clickStep(2);
            assertEquals("Install", wizard.getCurrentPage().getTitle());
            frame.dispose();

            // With navigation off, the list is disabled and the same click leaves both the page
            // and the selection at the first step.
            show(false);
            assertFalse(stepsPane.stepList.isEnabled());
            clickStep(2);
            assertEquals("Welcome", wizard.getCurrentPage().getTitle());
            assertEquals(0, stepsPane.stepList.getSelectedIndex());
        });
    }

    @Test
    public void theStepsFollowTheWizardWithoutNavigatingAgain() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            show(true);
            assertFalse(button(wizard, "< Back").isEnabled());
            button(wizard, "Next >").doClick();
            assertEquals(1, stepsPane.stepList.getSelectedIndex());
            // Moving by title rather than by button still moves the selection, and on the last
            // page Next turns off.
            wizard.setCurrentPage("Finish");
            assertEquals(3, stepsPane.stepList.getSelectedIndex());
            assertFalse(button(wizard, "Next >").isEnabled());
            button(wizard, "< Back").doClick();
            assertEquals(2, stepsPane.stepList.getSelectedIndex());

            // With false, only the list selection moves and the wizard stays on Install; the
            // one-argument form also changes the page.
            stepsPane.setSelectedPage("Options", false);
            assertEquals("Install", wizard.getCurrentPage().getTitle());
            assertEquals(1, stepsPane.stepList.getSelectedIndex());
            stepsPane.setSelectedPage("Welcome");
            assertEquals("Welcome", wizard.getCurrentPage().getTitle());
            assertTrue(button(wizard, "Next >").isEnabled());
        });
    }
}
