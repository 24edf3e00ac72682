/*
 * Adapts a JTree to the row-margin support, where rows are the tree's currently displayed rows.
 * Row height comes from the tree's fixed height or from each row's bounds, and rows map to margin
 * positions through the tree's row bounds offset by the scroll pane's view position. Installing
 * listeners hooks a tree model listener, a tree expansion listener and a "model" property
 * listener, all forwarding to the model-changed callback. Expansion is forwarded because expanding
 * or collapsing changes the row count without any model event. When the tree's model is replaced,
 * the model listener moves to the new model.
 */
package com.jidesoft.margin;

import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class TreeRowMarginSupport extends AbstractRowMarginSupport {
    protected JTree _tree;
    private TreeModelListener treeModelListener;
    private TreeExpansionListener treeExpansionListener;
    private PropertyChangeListener propertyChangeListener;

    public TreeRowMarginSupport(JTree tree, JScrollPane scrollPane) {
        super(scrollPane);
        _tree = tree;
    }

    @Override
    public int getRowCount() {
        return _tree.getRowCount();
    }

    @Override
    public void scrollTo(int firstRow, int lastRow, boolean switchRowsOnly) {
        if (switchRowsOnly) {
            // The old selection is cleared so only the dragged range stays selected.
            _tree.getSelectionModel().clearSelection();
            // The range is inclusive in either direction, e.g. first 5 and last 2 give |2 - 5| + 1
            // = 4 paths for rows 2 to 5.
            TreePath[] paths = new TreePath[Math.abs(lastRow - firstRow) + 1];
            for (int i = 0; i < paths.length; i++) {
                paths[i] = _tree.getPathForRow(Math.min(firstRow, lastRow) + i);
            }
            _tree.getSelectionModel().addSelectionPaths(paths);
        }
        // Scrolls to the bounds of the row the drag ended on.
        _tree.scrollRectToVisible(_tree.getPathBounds(_tree.getPathForRow(lastRow)));
    }

    @Override
    public int getRowHeight(int rowIndex) {
        if (_tree.isFixedRowHeight()) {
            return _tree.getRowHeight();
        }
        else {
            // With variable heights each row's own bounds give its height.
            return _tree.getRowBounds(rowIndex).height;
        }
    }

    @Override
    public int positionToRow(int y) {
        int viewPosition = getViewPosition();
        // The closest row is used, so a point below the last row still maps to a row.
        return _tree.getClosestRowForLocation(0, viewPosition + y);
    }

    @Override
    public int rowToPosition(int row) {
        Rectangle bounds = _tree.getRowBounds(row);
        if (bounds == null) {
            // Integer.MIN_VALUE marks a row with no bounds, which callers must check before
            // drawing.
            return Integer.MIN_VALUE;
        }
        int viewPosition = getViewPosition();
        // Converts tree coordinates into margin coordinates by removing the scroll offset.
        return bounds.y - viewPosition;
    }

    @Override
    public void installListeners(MarginSupport.RepaintCallback repaintCallback, MarginSupport.ModelChangedCallback modelChangedCallback) {
        super.installListeners(repaintCallback, modelChangedCallback);
        // Without a callback only the base class listeners are installed.
        if (modelChangedCallback == null) return;

        // Each listener is created once and kept so uninstall can remove the same instance; each
        // holds the callback from the install that created it.
        if (treeModelListener == null) {
            treeModelListener = new TreeModelListener() {
                public void treeNodesChanged(TreeModelEvent e) {
                    modelChangedCallback.modelChanged(e);
                }

                public void treeNodesInserted(TreeModelEvent e) {
                    modelChangedCallback.modelChanged(e);
                }

                public void treeNodesRemoved(TreeModelEvent e) {
                    modelChangedCallback.modelChanged(e);
                }

                public void treeStructureChanged(TreeModelEvent e) {
                    modelChangedCallback.modelChanged(e);
                }
            };
        }

        if (treeExpansionListener == null) {
            // Expand and collapse add or remove visible rows, so both are forwarded like model
            // changes.
            treeExpansionListener = new TreeExpansionListener() {
                public void treeExpanded(TreeExpansionEvent event) {
                    modelChangedCallback.modelChanged(event);
                }

                public void treeCollapsed(TreeExpansionEvent event) {
                    modelChangedCallback.modelChanged(event);
                }
            };
        }

        if (propertyChangeListener == null) {
            propertyChangeListener = new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    Object old = evt.getOldValue();
                    // Moves the model listener from the replaced model to the new one.
                    if (old instanceof TreeModel) {
                        ((TreeModel) old).removeTreeModelListener(treeModelListener);
                    }
                    Object newValue = evt.getNewValue();
                    if (newValue instanceof TreeModel) {
                        ((TreeModel) newValue).addTreeModelListener(treeModelListener);
                    }

                    // The new model may show a different number of rows, so the margin is told
                    // after the swap.
                    modelChangedCallback.modelChanged(evt);
                }
            };
        }
        _tree.addPropertyChangeListener("model", propertyChangeListener);
        _tree.addTreeExpansionListener(treeExpansionListener);
        // Registers on the model present at install time; later models are handled by the property
        // listener.
        _tree.getModel().addTreeModelListener(treeModelListener);
    }

    @Override
    public void uninstallListeners(MarginSupport.RepaintCallback repaintCallback, MarginSupport.ModelChangedCallback modelChangedCallback) {
        if (propertyChangeListener != null) {
            _tree.removePropertyChangeListener("model", propertyChangeListener);
        }

        if (treeExpansionListener != null) {
            _tree.removeTreeExpansionListener(treeExpansionListener);
        }

        if (treeModelListener != null) {
            // Removes the listener from the tree's current model, which the property listener has
            // kept in step; the base class is cleaned up last.
            _tree.getModel().removeTreeModelListener(treeModelListener);
        }
        super.uninstallListeners(repaintCallback, modelChangedCallback);
    }
}
