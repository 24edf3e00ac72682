/*
 * Hands each property change event, unchanged, to handlePropertyChange on the WizardDialogPane
 * given at construction, so one listener always serves one fixed pane.
 */
package com.jidesoft.wizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property changes to the owning {@link WizardDialogPane}.
 */
class WizardDialogPaneListener implements PropertyChangeListener {

    final WizardDialogPane owner;

    WizardDialogPaneListener(WizardDialogPane owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        owner.handlePropertyChange(propertyChangeEvent);
    }
}
