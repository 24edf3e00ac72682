package com.jidesoft.wizard;

import com.jidesoft.dialog.PageList;

import javax.swing.JPanel;

/**
 * The pane beside a wizard's pages that lists its steps and marks the current one.
 */
public abstract class StepsPane extends JPanel {

    /**
     * The wizard pane is set before this is called, so it is already known when the list arrives.
     */
    public abstract void setPageList(PageList pageList);

    /**
     * Marks the step of that title; when not systemLevel the wizard is not navigated again.
     */
    public abstract void setSelectedPage(String page, boolean systemLevel);

    public abstract void setWizardDialogPane(WizardDialogPane wizardDialogPane);
}
