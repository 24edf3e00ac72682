/*
 * Shows the workspace's dockable frames and dockable bars as a tree with two group nodes under a
 * hidden root, with a toolbar to add, remove and reset them. Each toolbar action changes the
 * workspace's DockingManager or DockableBarManager, calls resetDefaults, and then rebuilds the
 * affected group through refreshFrameNodes or refreshBarNodes before restoring a selection. A
 * selection listener sends the selected node's user object to the properties frame and enables
 * removal only for a frame or bar. The tree, the three structural nodes and removeAction are
 * shared by all of these. initComponents must build them before any refresh runs, because each
 * refresh reads the nodes and disables removeAction.
 */
package com.jidesoft.designer;

import com.jidesoft.action.DockableBar;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.SearchableUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.Position;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree to show the project's frames and dockablebars.
 */
class DockingTreeFrame extends DockableFrame {
    public static final String KEY = decodeText("");
    /**
     * Built in initComponents; the refresh methods use it for model events, path expansion and
     * selection.
     */
    private JTree tree;
    /**
     * Kept as a field so the selection listener and both refresh methods can toggle it; it starts
     * disabled.
     */
    private AbstractAction removeAction;
    /**
     * Hidden root (setRootVisible(false)), so its attached group nodes show as the top-level rows.
     */
    private DefaultMutableTreeNode rootNode;
    /**
     * Group node for frames, attached to rootNode only while the docking manager has at least one
     * frame; after a refresh its user object is that manager.
     */
    private DefaultMutableTreeNode frameNodes;
    /**
     * Group node for bars, attached to rootNode only while the bar manager has at least one bar;
     * after a refresh its user object is that manager.
     */
    private DefaultMutableTreeNode barNodes;
    private static final String[] TEXTS = {
            decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""),
            decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""),
            decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""),
            decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""),
            decodeText("")
    };

    /**
     * Decodes a string with this class's own repeating key.
     */
    private static String decodeText(String encoded) {
        return decode(encoded, 60, 15, 120, 97, 41);
    }

    /**
     * XOR-decodes a string with a key of five values repeated over its characters.
     */
    private static String decode(String encoded, int k0, int k1, int k2, int k3, int k4) {
        // Each character is XORed with one of the five key values, picked by its index modulo 5;
        // index 7 gives 7 % 5 = 2, so k2 is used. The result is interned so equal decoded strings
        // share one instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = k0;
                    break;
                case 1:
                    key = k1;
                    break;
                case 2:
                    key = k2;
                    break;
                case 3:
                    key = k3;
                    break;
                default:
                    key = k4;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public DockingTreeFrame() {
        super(KEY, DesignerIconsFactory.getImageIcon(TEXTS[7]));
        setPreferredSize(new Dimension(240, 200));
        // The frame's initial docking context is set before initComponents, while the frame is
        // still being constructed.
        getContext().setInitMode(4);
        getContext().setInitSide(8);
        getContext().setInitIndex(0);

        initComponents();
    }

    private JButton createToolButton(Action action) {
        // Tool buttons cannot take focus, so a click leaves keyboard focus where it was, for
        // example on the tree and its selection.
        JideButton button = new ToolBarButton(this, action);
        button.setRequestFocusEnabled(false);
        button.setFocusable(false);

        return button;
    }

    protected JComponent createToolBar() {
        JToolBar toolBar = new JToolBar();
        toolBar.setBorder(BorderFactory.createEmptyBorder());
        toolBar.setFloatable(false);
        toolBar.setRollover(true);

        JButton addFrameButton = this.createToolButton(new AbstractAction(TEXTS[20], DesignerIconsFactory.getImageIcon(TEXTS[19])) {
            private final String[] texts = {decode("", 85, 63, 67, 88, 18), decode("", 85, 63, 67, 88, 18)};

            public void actionPerformed(ActionEvent e) {
                DockingManager dockingManager = VisualDesigner.getWorkspace().getHolderPanel().getDockingManager();
                // Probes texts[0] + 1, + 2 and so on until a key is unused; if keys ending in 1
                // and 2 exist, the new frame gets the one ending in 3.
                int index = 1;
                while (dockingManager.getFrame(texts[0] + index) != null) {
                    index++;
                }

                InitStateDockableFrame frame = new InitStateDockableFrame(texts[0] + index);
                frame.setPreferredSize(new Dimension(200, 200));
                dockingManager.addFrame(frame);
                // Managers are reset and the group rebuilt after the add, so the new frame gets a
                // fresh tree node with its property listener.
                resetDefaults();
                refreshFrameNodes(tree, dockingManager);
                frame.installListener();

                tree.setSelectionRow(dockingManager.getAllFrameNames().size());
                // findNode locates the rebuilt node by equality on its user object; this path sets
                // the final selection, which fires the listener that shows the frame's properties.
                tree.setSelectionPath(new TreePath(new Object[]{rootNode, frameNodes, findNode(frameNodes, frame)}));

                VisualDesigner.setStatus(texts[1]);
            }
        });
        addFrameButton.setToolTipText(TEXTS[13]);
        addFrameButton.setDisabledIcon(DesignerIconsFactory.getImageIcon(TEXTS[11]));
        toolBar.add(addFrameButton);

        JButton addBarButton = this.createToolButton(new AbstractAction(TEXTS[14], DesignerIconsFactory.getImageIcon(TEXTS[19])) {
            private final String[] texts = {decode("", 106, 115, 14, 21, 20), decode("", 106, 115, 14, 21, 20)};

            public void actionPerformed(ActionEvent e) {
                DockableBarManager barManager = VisualDesigner.getWorkspace().getHolderPanel().getDockableBarManager();
                int index = 1;
                // Same numbering search as for frames, but with texts[1] as the key prefix.
                while (barManager.getDockableBar(texts[1] + index) != null) {
                    index++;
                }

                InitStateDockableBar bar = new InitStateDockableBar(texts[1] + index);
                // The zero-based init index follows the name number: the bar numbered 3 gets index
                // 2.
                bar.setInitIndex(index - 1);
                barManager.addDockableBar(bar);
                resetDefaults();
                refreshBarNodes(tree, barManager);
                bar.installListener();
                tree.setSelectionPath(new TreePath(new Object[]{rootNode, barNodes, findNode(barNodes, bar)}));
                VisualDesigner.setStatus(texts[0]);
            }
        });
        addBarButton.setToolTipText(TEXTS[15]);
        addBarButton.setDisabledIcon(DesignerIconsFactory.getImageIcon(TEXTS[11]));
        toolBar.add(addBarButton);

        removeAction = new AbstractAction("", DesignerIconsFactory.getImageIcon(TEXTS[17])) {
            private final String[] texts = {
                    decode("", 55, 2, 57, 65, 15), decode("", 55, 2, 57, 65, 15),
                    decode("", 55, 2, 57, 65, 15), decode("", 55, 2, 57, 65, 15)
            };

            public void actionPerformed(ActionEvent e) {
                // Returns at once when nothing is selected, so the later getSelectionRows()[0]
                // always has a row.
                if (tree.getSelectionPath() == null) {
                    return;
                }
                TreePath[] paths = tree.getSelectionPaths();
                DockingManager dockingManager = VisualDesigner.getWorkspace().getHolderPanel().getDockingManager();
                DockableBarManager barManager = VisualDesigner.getWorkspace().getHolderPanel().getDockableBarManager();
                int frameCount = 0;
                int barCount = 0;

                // clear property frame
                VisualDesigner.getPropertiesDockableFrame().setObject(null);

                // The first selected row is recorded before removal; it is used afterwards to put
                // the selection back near the same place.
                int selectedRow = tree.getSelectionRows()[0];
                // Each selected leaf is removed by key from whichever manager owns it. Group nodes
                // hold a manager rather than a frame or bar, so they are skipped and not counted.
                for (TreePath path : paths) {
                    Object node = path.getLastPathComponent();
                    if (node instanceof DefaultMutableTreeNode) {
                        Object userObject = ((DefaultMutableTreeNode) node).getUserObject();
                        if (userObject instanceof DockableFrame) {
                            dockingManager.removeFrame(((DockableFrame) userObject).getKey());
                            frameCount++;
                        }
                        else if (userObject instanceof DockableBar) {
                            barManager.removeDockableBar(((DockableBar) userObject).getKey());
                            barCount++;
                        }
                    }
                }
                resetDefaults();
                // Only groups that lost a member are rebuilt.
                if (frameCount > 0) {
                    refreshFrameNodes(tree, dockingManager);
                }
                if (barCount > 0) {
                    refreshBarNodes(tree, barManager);
                }

                // move the selection up until it is within the remaining rows
                while (selectedRow >= tree.getRowCount()) {
                    selectedRow--;
                }
                tree.setSelectionRow(selectedRow);

                if (frameCount > 0 || barCount > 0) {
                    // The status message is built from the frame and bar counts.
                    VisualDesigner.setStatus(texts[1] + frameCount + texts[3] + (paths.length == 1 ? "" : texts[2]) + barCount + texts[0] + (paths.length == 1 ? "" : ""));
                }
            }
        };
        removeAction.setEnabled(false);

        JButton removeButton = this.createToolButton(removeAction);
        removeButton.setDisabledIcon(DesignerIconsFactory.getImageIcon(TEXTS[9]));
        removeButton.setToolTipText(TEXTS[12]);
        toolBar.add(removeButton);

        toolBar.addSeparator();

        JButton resetButton = this.createToolButton(new AbstractAction(TEXTS[18], DesignerIconsFactory.getImageIcon(TEXTS[16])) {
            private final String status = decode("", 69, 45, 111, 76, 27);

            public void actionPerformed(ActionEvent e) {
                // Resets both managers without rebuilding the tree; the set of frames and bars is
                // unchanged.
                resetDefaults();
                VisualDesigner.setStatus(status);
            }
        });
        resetButton.setDisabledIcon(DesignerIconsFactory.getImageIcon(TEXTS[8]));
        resetButton.setToolTipText(TEXTS[10]);
        toolBar.add(resetButton);

        return toolBar;
    }

    /**
     * Resets the docking manager and the dockable bar manager to their default states.
     */
    private void resetDefaults() {
        // Runs after every add or remove and before the tree is rebuilt, so both managers are back
        // in their default layout when the nodes are read.
        VisualDesigner.getWorkspace().getHolderPanel().getDockingManager().resetToDefault();
        VisualDesigner.getWorkspace().getHolderPanel().getDockableBarManager().resetToDefault();
    }

    protected void initComponents() {
        // Returning null from getNextMatch turns off JTree's built-in prefix navigation, which
        // leaves typed-text search to the searchable installed below.
        tree = new JTree() {
            @Override
            public TreePath getNextMatch(String prefix, int startingRow, Position.Bias bias) {
                return null;
            }
        };
        tree.setCellRenderer(new DockingTreeCellRenderer());
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);

        SearchableUtils.installSearchable(tree);

        // Only rootNode goes into the model here. The group nodes stay detached until a refresh
        // finds members for them.
        rootNode = new DefaultMutableTreeNode(TEXTS[0]);
        frameNodes = new DefaultMutableTreeNode(TEXTS[3]); // docking manager
        barNodes = new DefaultMutableTreeNode(TEXTS[2]); // dockbar manager
        DefaultTreeModel model = new DefaultTreeModel(this.rootNode);
        tree.setModel(model);

        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {

                // A cleared selection leaves the properties frame and removeAction as they were.
                if (tree.getSelectionPath() == null) {
                    return;
                }

                Object node = tree.getSelectionPath().getLastPathComponent();

                if (!(node instanceof DefaultMutableTreeNode)) {
                    return;
                }

                Object userObject = ((DefaultMutableTreeNode) node).getUserObject();
                VisualDesigner.getPropertiesDockableFrame().setObject(userObject);

                // A group node holds a manager, so selecting it shows the manager's properties but
                // keeps removal disabled.
                removeAction.setEnabled(userObject instanceof DockableFrame || userObject instanceof DockableBar);
            }
        });

        JPanel mainPanel = new JPanel(new BorderLayout(2, 2));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        tree.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 2));

        // TEXTS[1] and TEXTS[4] are used here as BorderLayout constraints, one for the toolbar and
        // one for the scrolled tree.
        mainPanel.add(createToolBar(), TEXTS[1]);
        mainPanel.add(new JScrollPane(tree), TEXTS[4]);

        getContentPane().add(mainPanel);
    }

    /**
     * Refresh the frame of dockingmanager and add it to tree.
     *
     * @param manager - the dockingmanager.
     */
    void refreshFrameNodes(final JTree tree, DockingManager manager) {

        // A null manager leaves the group and removeAction untouched.
        if (manager == null) {
            return;
        }

        // The group's children are discarded and rebuilt from the manager, so tree nodes created
        // by an earlier refresh are no longer in the tree.
        frameNodes.removeAllChildren();
        frameNodes.setUserObject(manager);

        // The order of the frame nodes follows the order of the names this list returns.
        List allFrames = manager.getAllFrameNames();
        if (allFrames.size() > 0) {
            for (Object frameName : allFrames) {
                DockableFrame dockableFrame = manager.getFrame((String) frameName);
                DefaultMutableTreeNode frameNode = new DefaultMutableTreeNode(dockableFrame);

                // replace the listener installed by an earlier refresh
                Object listener = dockableFrame.getClientProperty(TEXTS[6]);
                // The frame's previous listener is kept in client property TEXTS[6]. Removing it
                // first means repeated refreshes replace the single listener instead of stacking
                // one per refresh.
                if (listener instanceof PropertyChangeListener) {
                    dockableFrame.removePropertyChangeListener(TEXTS[5], (PropertyChangeListener) listener);
                }
                // The listener is bound to the new frameNode, since the old node has just been
                // discarded.
                FrameNodeListener nodeListener = new FrameNodeListener(this, tree, frameNode);

                dockableFrame.putClientProperty(TEXTS[6], nodeListener);
                dockableFrame.addPropertyChangeListener(TEXTS[5], nodeListener);

                // add to tree node
                frameNodes.add(frameNode);
            }

            // A newly attached group goes last under the root: if the bar group is already
            // present, the frame group is added after it, at index 1.
            if (frameNodes.getParent() == null) {
                rootNode.add(frameNodes);
                ((DefaultTreeModel) this.tree.getModel()).nodesWereInserted(rootNode, new int[]{rootNode.getChildCount() - 1});
            }

            ((DefaultTreeModel) this.tree.getModel()).nodeChanged(frameNodes);
            ((DefaultTreeModel) this.tree.getModel()).nodeStructureChanged(frameNodes);

            // Expanding the group keeps the new children visible, so the callers' setSelectionPath
            // and row arithmetic can reach them.
            this.tree.expandPath(new TreePath(new Object[]{rootNode, frameNodes}));
        }
        else {
            // When there are no frames, the group is detached. Its index is read before removal
            // because nodesWereRemoved needs the old position.
            if (frameNodes.getParent() != null) {
                int pos = rootNode.getIndex(frameNodes);
                rootNode.remove(frameNodes);
                ((DefaultTreeModel) this.tree.getModel()).nodesWereRemoved(rootNode, new int[]{pos}, new Object[]{frameNodes});
            }
        }
        // Rebuilt nodes invalidate the old selection, so removal stays disabled until the listener
        // sees a frame or bar selected again.
        removeAction.setEnabled(false);
    }

    /**
     * Refresh the dockablebar of dockablebarmanager.
     *
     * @param manager - the dockablebarmanager.
     */
    void refreshBarNodes(final JTree tree, DockableBarManager manager) {

        if (manager == null) {
            return;
        }

        // Mirrors refreshFrameNodes for bars, using the same client property key and listener
        // property name, but with BarNodeListener.
        barNodes.setUserObject(manager);
        barNodes.removeAllChildren();

        List allBars = manager.getAllDockableBarNames();
        if (allBars.size() > 0) {
            for (Object barName : allBars) {
                DockableBar dockableBar = manager.getDockableBar((String) barName);
                DefaultMutableTreeNode barNode = new DefaultMutableTreeNode(dockableBar);

                //add PropertyChangeListener
                Object listener = dockableBar.getClientProperty(TEXTS[6]);
                if (listener instanceof PropertyChangeListener) {
                    dockableBar.removePropertyChangeListener(TEXTS[5], (PropertyChangeListener) listener);
                }
                BarNodeListener nodeListener = new BarNodeListener(this, tree, barNode);

                dockableBar.putClientProperty(TEXTS[6], nodeListener);
                dockableBar.addPropertyChangeListener(TEXTS[5], nodeListener);

                // add to tree node
                barNodes.add(barNode);
            }

            // Attaches the bar group at the end of the root's children only when it is currently
            // detached, so repeated refreshes never add it twice.
            if (barNodes.getParent() == null) {
                rootNode.add(barNodes);
                ((DefaultTreeModel) this.tree.getModel()).nodesWereInserted(rootNode, new int[]{rootNode.getChildCount() - 1});
            }

            ((DefaultTreeModel) this.tree.getModel()).nodeChanged(barNodes);
            ((DefaultTreeModel) this.tree.getModel()).nodeStructureChanged(barNodes);

            this.tree.expandPath(new TreePath(new Object[]{rootNode, barNodes}));
        }
        else {
            // With no bars left, the group is detached and the removal is reported with its former
            // index.
            if (barNodes.getParent() != null) {
                int pos = rootNode.getIndex(barNodes);
                rootNode.remove(barNodes);
                ((DefaultTreeModel) this.tree.getModel()).nodesWereRemoved(rootNode, new int[]{pos}, new Object[]{barNodes});
            }
        }
        removeAction.setEnabled(false);
    }

    /**
     * Finds a node in the tree by object in recursive search
     *
     * @param parent - starting node
     * @param wanted - the searching object
     * @return node in case of found - null otherwise
     */
    private DefaultMutableTreeNode findNode(DefaultMutableTreeNode parent, Object wanted) {
        // A null target returns null before any child is visited.
        if (wanted == null) {
            return null;
        }

        // Direct children are checked first and only then searched recursively, so a match one
        // level down wins over a deeper one. Matching uses equals on the user object, not identity
        // of the node.
        for (int i = 0; i < parent.getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(i);
            if (wanted.equals(child.getUserObject())) {
                return child;
            }
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            DefaultMutableTreeNode node = findNode((DefaultMutableTreeNode) parent.getChildAt(i), wanted);
            if (node != null) {
                return node;
            }
        }
        return null;
    }

    /**
     * Rebuilds the tree from the workspace's docking manager and dockable bar manager.
     */
    public void loadProject() {
        DockingManager dockingManager = VisualDesigner.getWorkspace().getHolderPanel().getDockingManager();
        // Both groups are rebuilt from the current workspace managers; a group with no members is
        // detached.
        refreshFrameNodes(this.tree, dockingManager);

        DockableBarManager barManager = VisualDesigner.getWorkspace().getHolderPanel().getDockableBarManager();
        refreshBarNodes(this.tree, barManager);

        // select first object
        if (tree.getRowCount() > 0) {
            // Row 0 is the first attached group, because the root is hidden. Selecting it fires
            // the listener, which sends that group's manager to the properties frame.
            tree.setSelectionRow(0);
        }
        else {
            // clear property frame
            VisualDesigner.getPropertiesDockableFrame().setObject(null);
        }
    }
}
