/*
 * Shows the properties of one selected designer object in a dockable property table and keeps that
 * object and the table in step. setObject builds a table model for the object through the bean
 * introspector, moves listeners off the old object and model, and attaches new ones. A shared
 * refresh listener on the object repaints the table when the object changes. A per-type listener
 * on the model turns edits of chosen properties into layout resets of the docking or dockable-bar
 * manager. The refresh and per-type listeners are created on first use and reused for later
 * objects.
 */
package com.jidesoft.designer;

import com.jidesoft.action.DefaultDockableBarManager;
import com.jidesoft.action.DockableBar;
import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.grid.PropertyTableSearchable;
import com.jidesoft.introspector.IntrospectorManager;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

/**
 * Dockable frame that wraps a PropertyPane; the field object and tableModel together describe what
 * the table currently shows.
 */
class ObjectPropertyFrame extends DockableFrame {
    // the strings below are stored masked and unmasked once when the class is loaded
    private static final int[] LOOKUP_MASK = {113, 72, 94, 41, 29};
    /**
     * Each mask array is the repeating XOR key that unmask applies to one group of strings below.
     */
    private static final int[] PANE_ICON_MASK = {47, 69, 103, 47, 122};
    private static final int[] DOCKING_MANAGER_MASK = {53, 62, 71, 64, 29};
    private static final int[] DOCKABLE_FRAME_MASK = {15, 73, 59, 127, 85};
    private static final int[] DOCKABLE_BAR_MASK = {32, 110, 56, 7, 87};

    /**
     * Passed to super as this frame's key.
     */
    public static final String KEY = unmask("", LOOKUP_MASK);

    /**
     * Index 0 is set to true as a client property on the table; index 1 names the frame's icon.
     */
    private static final String[] lookupStrings = {
            unmask("", LOOKUP_MASK),
            unmask("", LOOKUP_MASK)
    };

    /**
     * Indices 0, 1, 2, 6 and 7 are compared with pane action commands; indices 3, 4, 5, 8 and 9
     * name the icons returned for them.
     */
    private static final String[] paneIconStrings = {
            unmask("", PANE_ICON_MASK),
            unmask("", PANE_ICON_MASK),
            unmask("", PANE_ICON_MASK),
            unmask("", PANE_ICON_MASK),
            unmask("", PANE_ICON_MASK),
            unmask("", PANE_ICON_MASK),
            unmask("", PANE_ICON_MASK),
            unmask("", PANE_ICON_MASK),
            unmask("", PANE_ICON_MASK),
            unmask("", PANE_ICON_MASK)
    };

    /**
     * Property names that make dockingManagerListener reset the docking manager.
     */
    private static final String[] dockingManagerProperties = {
            unmask("", DOCKING_MANAGER_MASK),
            unmask("", DOCKING_MANAGER_MASK),
            unmask("", DOCKING_MANAGER_MASK),
            unmask("", DOCKING_MANAGER_MASK),
            unmask("", DOCKING_MANAGER_MASK),
            unmask("", DOCKING_MANAGER_MASK)
    };

    /**
     * Property names handled by dockableFrameListener.
     */
    private static final String[] dockableFrameProperties = {
            unmask("", DOCKABLE_FRAME_MASK),
            unmask("", DOCKABLE_FRAME_MASK),
            unmask("", DOCKABLE_FRAME_MASK)
    };

    /**
     * Property names handled by dockableBarListener.
     */
    private static final String[] dockableBarProperties = {
            unmask("", DOCKABLE_BAR_MASK),
            unmask("", DOCKABLE_BAR_MASK),
            unmask("", DOCKABLE_BAR_MASK),
            unmask("", DOCKABLE_BAR_MASK)
    };

    private PropertyTable table;

    /**
     * The object being shown; the per-type listeners read this field, not a captured value.
     */
    Object object;

    /**
     * Added to the shown object so that its own property changes refresh the table.
     */
    private PropertyChangeListener modelRefreshListener;
    private PropertyChangeListener dockingManagerListener;
    private PropertyChangeListener dockableFrameListener;
    private PropertyChangeListener dockableBarManagerListener;
    private PropertyChangeListener dockableBarListener;
    /**
     * Model built for the current object; left unchanged when setObject receives null.
     */
    PropertyTableModel tableModel;

    public PropertyPane _propertyPane;

    /**
     * XORs each char with mask[i % mask.length], so with a five-entry mask the char at index 7
     * uses mask[2]. Interning makes equal results share one instance.
     */
    private static String unmask(String masked, int[] mask) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ mask[i % mask.length]);
        }
        return new String(chars).intern();
    }

    /**
     * Sets up an empty table first; setObject later replaces its model.
     */
    public ObjectPropertyFrame() {
        super(KEY, DesignerIconsFactory.getImageIcon(lookupStrings[1]));
        setPreferredSize(new Dimension(240, 300));
        // Initial placement values for the docking context are passed through as given.
        getContext().setInitMode(4);
        getContext().setInitSide(8);
        getContext().setInitIndex(1);
        // An empty list gives a table with no rows until an object is set.
        PropertyTableModel model = new PropertyTableModel(new ArrayList());
        table = new PropertyTable(model);
        table.putClientProperty(lookupStrings[0], true);
        PropertyTableSearchable searchable = new PropertyTableSearchable(table);
        // Makes the table's searchable search recursively.
        searchable.setRecursive(true);
        // Overrides icon lookup so that five action commands use designer icons; any other command
        // falls back to the pane's own icon.
        _propertyPane = new PropertyPane(table) {
            @Override
            protected ImageIcon getImageIcon(String actionCommand) {
                if (paneIconStrings[2].equals(actionCommand)) {
                    return DesignerIconsFactory.getImageIcon(paneIconStrings[9]);
                }
                else if (paneIconStrings[0].equals(actionCommand)) {
                    return DesignerIconsFactory.getImageIcon(paneIconStrings[8]);
                }
                else if (paneIconStrings[1].equals(actionCommand)) {
                    return DesignerIconsFactory.getImageIcon(paneIconStrings[3]);
                }
                else if (paneIconStrings[6].equals(actionCommand)) {
                    return DesignerIconsFactory.getImageIcon(paneIconStrings[5]);
                }
                else if (paneIconStrings[7].equals(actionCommand)) {
                    return DesignerIconsFactory.getImageIcon(paneIconStrings[4]);
                }
                return super.getImageIcon(actionCommand);
            }
        };
        getContentPane().add(_propertyPane);
        _propertyPane.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    /**
     * Replaces the shown object. A null argument clears the table and leaves no listeners
     * attached.
     */
    public void setObject(Object object) {
        // Stops an edit in progress before the model is swapped, so the editor does not stay bound
        // to a model that is about to go away.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        // Kept because tableModel is overwritten below, but detachListeners needs the model the
        // old listeners were added to.
        PropertyTableModel previousModel = tableModel;
        if (object == null) {
            table.setModel(new PropertyTableModel(new ArrayList()));
        }
        else {
            // The introspector chosen by the object's runtime class builds the model.
            tableModel = IntrospectorManager.getBeanIntrospector(object.getClass()).createPropertyTableModel(object);
            // Copies the pane's current order so that switching objects keeps the same view order.
            tableModel.setOrder(_propertyPane.getOrder());
            table.setModel(tableModel);
            table.expandFirstLevel();
        }

        // Detaching happens after the new model is installed but before the field changes, using
        // the old object and old model.
        if (this.object != null) { // remove old listeners if there is any
            detachListeners(this.object, previousModel);
        }
        // Must be set before attachListeners, because the listeners read this field when they
        // fire.
        this.object = object;
        if (this.object == null) {
            return;
        }
        attachListeners(this.object, tableModel);
    }

    /**
     * Adds modelRefreshListener to the object and the matching per-type listener to the model. The
     * instanceof checks run in a fixed order, and at most one branch runs. An object of none of
     * these types gets no listeners.
     */
    private void attachListeners(Object object, PropertyTableModel tableModel) {
        if (modelRefreshListener == null) {
            modelRefreshListener = new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    // Reads the current model at fire time, so a listener created for an earlier
                    // object still refreshes the current one.
                    if (ObjectPropertyFrame.this.tableModel != null) {
                        ObjectPropertyFrame.this.tableModel.fireTableDataChanged();
                    }
                }
            };
        }

        if (object instanceof DefaultDockingManager) {
            if (dockingManagerListener == null) {
                dockingManagerListener = new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        DefaultDockingManager dockingManager = (DefaultDockingManager) ObjectPropertyFrame.this.object;
                        String propertyName = evt.getPropertyName();
                        // Each of the six listed names falls through to the reset below; any other
                        // name returns.
                        if (dockingManagerProperties[5].equals(propertyName)) {

                        }
                        else if (dockingManagerProperties[2].equals(propertyName)) {

                        }
                        else if (dockingManagerProperties[1].equals(propertyName)) {

                        }
                        else if (dockingManagerProperties[0].equals(propertyName)) {

                        }
                        else if (dockingManagerProperties[3].equals(propertyName)) {

                        }
                        else if (dockingManagerProperties[4].equals(propertyName)) {

                        }
                        else {
                            return;
                        }
                        dockingManager.resetToDefault();
                    }
                };
            }
            // Only the model listener depends on the model; the refresh listener is added to the
            // object either way.
            if (tableModel != null) {
                tableModel.addPropertyChangeListener(dockingManagerListener);
            }
            ((DefaultDockingManager) object).addPropertyChangeListener(modelRefreshListener);
        }
        else if (object instanceof DockableFrame) {
            if (dockableFrameListener == null) {
                dockableFrameListener = new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        DockableFrame dockableFrame = (DockableFrame) ObjectPropertyFrame.this.object;
                        String propertyName = evt.getPropertyName();
                        if (dockableFrameProperties[1].equals(propertyName)) {
                            // A new value equal to Integer 3 skips the reset.
                            if (new Integer(3).equals(evt.getNewValue())) {
                                return;
                            }
                            // The reset is bracketed by begin and end calls on the workspace's
                            // docking change.
                            VisualDesigner.getWorkspace().beginDockingChange();
                            dockableFrame.getDockingManager().resetToDefault();
                            VisualDesigner.getWorkspace().endDockingChange();
                        }
                        else if (dockableFrameProperties[2].equals(propertyName)) {
                            VisualDesigner.getWorkspace().beginDockingChange();
                            // Applies the new dock side to the frame's context before the reset,
                            // so the reset works from it; the new value must be an Integer or the
                            // cast fails.
                            dockableFrame.getContext().setCurrentDockSide((Integer)evt.getNewValue());
                            dockableFrame.getDockingManager().resetToDefault();
                            VisualDesigner.getWorkspace().endDockingChange();
                        }
                        else if (dockableFrameProperties[0].equals(propertyName)) {
                            // Resets without the workspace begin and end bracket.
                            dockableFrame.getDockingManager().resetToDefault();
                        }
                    }
                };
            }
            if (tableModel != null) {
                tableModel.addPropertyChangeListener(dockableFrameListener);
            }
            ((DockableFrame) object).addPropertyChangeListener(modelRefreshListener);
        }
        else if (object instanceof DefaultDockableBarManager) {
            if (dockableBarManagerListener == null) {
                dockableBarManagerListener = new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        evt.getPropertyName();
                    }
                };
            }
            if (tableModel != null) {
                tableModel.addPropertyChangeListener(dockableBarManagerListener);
            }
            ((DefaultDockableBarManager) object).addPropertyChangeListener(modelRefreshListener);
        }
        else if (object instanceof DockableBar) {
            if (dockableBarListener == null) {
                dockableBarListener = new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        DockableBar dockableBar = (DockableBar) ObjectPropertyFrame.this.object;
                        String propertyName = evt.getPropertyName();

                        // Side and reset changes are bracketed by begin and end calls on the
                        // workspace's dockable bar change, as for frames.
                        if (dockableBarProperties[3].equals(propertyName)) {
                            VisualDesigner.getWorkspace().beginDockableBarChange();
                            dockableBar.getDockableBarManager().resetToDefault();
                            VisualDesigner.getWorkspace().endDockableBarChange();
                        }
                        else if (dockableBarProperties[1].equals(propertyName)) {
                            VisualDesigner.getWorkspace().beginDockableBarChange();
                            // Stores the new dock side on the bar's context before resetting; the
                            // value must be an Integer.
                            dockableBar.getContext().setCurrentDockSide((Integer)evt.getNewValue());
                            dockableBar.getDockableBarManager().resetToDefault();
                            VisualDesigner.getWorkspace().endDockableBarChange();
                        }
                        else if (dockableBarProperties[0].equals(propertyName)) {
                            // Resets the bar manager without the workspace bracket.
                            dockableBar.getDockableBarManager().resetToDefault();
                        }
                        else if (dockableBarProperties[2].equals(propertyName)) {
                            dockableBar.getDockableBarManager().resetToDefault();
                        }
                    }
                };
            }
            if (tableModel != null) {
                tableModel.addPropertyChangeListener(dockableBarListener);
            }
            ((DockableBar) object).addPropertyChangeListener(modelRefreshListener);
        }
    }

    /**
     * Mirrors attachListeners with the same instanceof order, so it removes the listeners that
     * were added for the old object's type. A null model skips only the model-side removal.
     */
    private void detachListeners(Object object, PropertyTableModel tableModel) {
        if (object instanceof DefaultDockingManager) {
            ((DefaultDockingManager) object).removePropertyChangeListener(modelRefreshListener);
            if (tableModel != null) {
                tableModel.removePropertyChangeListener(dockingManagerListener);
            }
        }
        else if (object instanceof DockableFrame) {
            ((DockableFrame) object).removePropertyChangeListener(modelRefreshListener);
            if (tableModel != null) {
                tableModel.removePropertyChangeListener(dockableFrameListener);
            }
        }
        else if (object instanceof DefaultDockableBarManager) {
            ((DefaultDockableBarManager) object).removePropertyChangeListener(modelRefreshListener);
            if (tableModel != null) {
                tableModel.removePropertyChangeListener(dockableBarManagerListener);
            }
        }
        else if (object instanceof DockableBar) {
            ((DockableBar) object).removePropertyChangeListener(modelRefreshListener);
            if (tableModel != null) {
                tableModel.removePropertyChangeListener(dockableBarListener);
            }
        }
    }
}
