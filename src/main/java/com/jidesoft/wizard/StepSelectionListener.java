/*
 * Turns a selection in the step list into wizard navigation by reading the selected title and
 * asking the pane's WizardDialogPane to show that page.
 */
package com.jidesoft.wizard;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class StepSelectionListener implements ListSelectionListener
{
 final MacOSXStepsPane pane;

 StepSelectionListener(MacOSXStepsPane pane)
 {
  this.pane = pane;
 }

 public void valueChanged(ListSelectionEvent e)
 {
  Object selectedValue = pane.stepList.getSelectedValue();

  if (GraphicLeftPane.flowState != 0 || !(selectedValue instanceof String)) return;
  // Skipping the title already shown stops a selection made with systemLevel true from navigating
  // again to the same page.
  if (selectedValue.equals(pane._wizardDialogPane.getCurrentPage().getTitle())) return;
  pane._wizardDialogPane.setCurrentPage("" + selectedValue);
 }
}
