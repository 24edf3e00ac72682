/*
 * Hosts a DockingPanel and manages its layout as a project file. Frames and bars are created
 * through factories that return the designer subclasses. A resize listener and a rearrange
 * listener copy the current bounds and bar positions into the managers' initial-state fields, so
 * that a saved layout reproduces what is on screen. New, load, save and save-as each write or read
 * both managers together through the same file. Each outcome is reported through VisualDesigner's
 * status line, and the current path is kept in _filePath.
 */
package com.jidesoft.designer;

import com.jidesoft.action.DockableBar;
import com.jidesoft.action.DockableBarFactory;
import com.jidesoft.action.event.DockableBarStateTransition;
import com.jidesoft.action.event.DockableBarsRearrangedEvent;
import com.jidesoft.action.event.DockableBarsRearrangedListener;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockableFrameFactory;
import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.File;
import java.io.IOException;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

class ProjectPanel extends JPanel {

    /**
     * Lookup keys and status-message pieces, selected by index in the methods below. Index 5 and
     * index 4 are the preference node and key under which the last chooser directory is
     * remembered.
     */
    private static final String[] STRINGS = {
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72),
            decode("", 41, 75, 21, 46, 72)
    };

    private static final String LOAD_CHOOSER_TITLE = decode("", 105, 39, 62, 103, 15);

    private static final String SAVE_AS_CHOOSER_TITLE = decode("", 8, 17, 83, 28, 40);

    // Reverses the XOR masking applied to the string constants.
    private static String decode(String encoded, int... mask) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ mask[i % mask.length]);
        }
        return new String(chars).intern();
    }

    private DockingPanel holderPanel;

    private ComponentListener resizeListener;

    private DockableBarsRearrangedListener rearrangedListener;

    /**
     * PROFILE_KEY is an instance initializer, so it is already assigned when this constructor body
     * calls the setup method.
     */
    public ProjectPanel(RootPaneContainer base) {
        setBackground(UIDefaultsLookup.getColor(STRINGS[0]).brighter());
        setOpaque(true);
        setLayout(new FlowLayout(10));

        holderPanel = new DockingPanel(base);
        setupDockingAndDockableBarManager();

        add(holderPanel);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        setBackground(UIDefaultsLookup.getColor(STRINGS[0]).brighter());
    }

    public DockingPanel getHolderPanel() {
        return holderPanel;
    }

    /**
     * Installs the profile keys, the frame and bar factories, and the two listeners on the
     * holder's managers. Each old listener is removed before its replacement is added, so repeated
     * calls from newProject leave only one of each. On the first call the fields are still null,
     * and removing null is a no-op.
     */
    protected void setupDockingAndDockableBarManager() {
        holderPanel.getDockingManager().setProfileKey(PROFILE_KEY);
        holderPanel.getDockableBarManager().setProfileKey(PROFILE_KEY);
        holderPanel.getDockingManager().setDockableFrameFactory(new DockableFrameFactory() {
            public DockableFrame create(String frameName) {
                return createFrame(frameName);
            }
        });
        holderPanel.getDockableBarManager().setDockableBarFactory(new DockableBarFactory() {
            public DockableBar create(String barName) {
                return createBar(barName);
            }
        });

        holderPanel.setPreferredSize(new Dimension(800, 600));
        holderPanel.removeComponentListener(resizeListener);
        // Every resize records the holder's current bounds as both managers' initial bounds.
        resizeListener = new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                holderPanel.getDockingManager().setInitBounds(holderPanel.getBounds());
                holderPanel.getDockableBarManager().setInitBounds(holderPanel.getBounds());
            }
        };
        holderPanel.addComponentListener(resizeListener);

        holderPanel.getDockableBarManager().removeDockableBarsRearrangedListener(rearrangedListener);
        rearrangedListener = new DockableBarsRearrangedListener() {
            // Events whose source is not a DockableBar are ignored. Otherwise the moved bar's
            // post-move row or column becomes its init index and its start becomes its init
            // subindex.
            public void dockableBarsRearranged(DockableBarsRearrangedEvent event) {
                Component source = event.getComponent();
                if (!(source instanceof DockableBar)) {
                    return;
                }

                DockableBar primary = (DockableBar) event.getComponent();
                primary.setInitIndex(event.getStateTransition().getPostState()._rowOrCol);
                primary.setInitSubindex(event.getStateTransition().getPostState()._start);

                // Bars shifted as a side effect of the move get the same treatment, so their saved
                // positions stay consistent with the moved bar.
                for (DockableBarStateTransition transition : event.getOtherRearrangedBarsStateTransitions()) {
                    DockableBar bar = (DockableBar) transition.getComponent();
                    bar.setInitIndex(transition.getPostState()._rowOrCol);
                    bar.setInitSubindex(transition.getPostState()._start);
                }
            }
        };
        holderPanel.getDockableBarManager().addDockableBarsRearrangedListener(rearrangedListener);
    }

    private static DockableFrame createFrame(String frameName) {
        return new InitStateDockableFrame(frameName);
    }

    private static DockableBar createBar(String barName) {
        return new DesignerDockableBar(barName);
    }

    /**
     * Serializes both managers into an in-memory XML document without touching the current file
     * path.
     */
    public Document getProject() throws ParserConfigurationException {
        return DockingLayoutXml.save(new Object[]{holderPanel.getDockingManager(),
                holderPanel.getDockableBarManager()});
    }

    public String _filePath;

    private String getFilePath() {
        return _filePath;
    }

    /**
     * The path is also passed to VisualDesigner, so the shell always sees the same path as this
     * panel.
     */
    private void setFilePath(String path) {
        this._filePath = path;
        VisualDesigner.setFilePath(path);
    }

    /**
     * The open project is offered for saving first. With no path, saveProject asks the user
     * whether to save-as before anything is cleared.
     */
    public void newProject() {
        saveProject(true); // auto save

        holderPanel.getDockingManager().removeAllFrames();
        holderPanel.getDockableBarManager().removeAllDockableBars();

        holderPanel.newProject();

        // Re-applies keys, factories and listeners before both managers are reset to their
        // defaults.
        setupDockingAndDockableBarManager();
        holderPanel.getDockingManager().resetToDefault();
        holderPanel.getDockableBarManager().resetToDefault();

        // A new project has no file until the user saves it.
        setFilePath(null);
        VisualDesigner.setStatus(STRINGS[15]);
    }

    public void loadProject() {
        JFileChooser fc = new JFileChooser() {
            protected JDialog createDialog(Component parent) throws HeadlessException {
                JDialog dialog = super.createDialog(parent);
                dialog.setTitle(LOAD_CHOOSER_TITLE);
                return dialog;
            }
        };

        Preferences prefs = Preferences.userRoot();
        // Starts the chooser in the last approved directory. The default is used when nothing has
        // been stored yet.
        String initPath = prefs.node(STRINGS[5]).get(STRINGS[4], "");
        fc.setCurrentDirectory(new File(initPath));

        int ret = fc.showDialog(getTopLevelAncestor(), STRINGS[2]);
        if (ret != JFileChooser.APPROVE_OPTION) {
            return;
        }
        // The directory is stored only after approval, so cancelling leaves the remembered
        // location unchanged.
        initPath = fc.getCurrentDirectory().getAbsolutePath();
        prefs.node(STRINGS[5]).put(STRINGS[4], initPath);

        String selectedPath = fc.getSelectedFile().getAbsolutePath();
        // The save happens after a file is chosen but before anything is cleared. If loading then
        // throws, the old frames and bars have already been removed and only the status shows the
        // error.
        saveProject(true); // auto save
        try {
            holderPanel.getDockingManager().removeAllFrames();
            holderPanel.getDockableBarManager().removeAllDockableBars();

            // Both managers read their initial layout from the same file, matching the combined
            // file that save writes.
            holderPanel.getDockingManager().loadInitialLayout(selectedPath);
            holderPanel.getDockableBarManager().loadInitialLayout(selectedPath);

            holderPanel.getDockingManager().resetToDefault();
            holderPanel.getDockableBarManager().resetToDefault();

            // Listeners are installed after the reset, and only on frames and bars of the designer
            // subclasses that the load produced.
            installFrameListeners();
            installBarListeners();

            setFilePath(selectedPath);
            VisualDesigner.setStatus(STRINGS[3] + getFilePath() + STRINGS[7]);
        }
        catch (ParserConfigurationException e) {
            VisualDesigner.setStatus(STRINGS[6] + e.getLocalizedMessage());
        }
        catch (SAXException e) {
            VisualDesigner.setStatus(STRINGS[6] + e.getLocalizedMessage());
        }
        catch (IOException e) {
            VisualDesigner.setStatus(STRINGS[6] + e.getLocalizedMessage());
        }
    }

    /**
     * If both managers are empty, only a status message is shown and no file is written or chosen.
     */
    public void saveProject(boolean askConfirmation) {
        if (holderPanel.getDockingManager().getAllFrameNames().size() == 0 &&
                holderPanel.getDockableBarManager().getAllDockableBarNames().size() == 0) {
            VisualDesigner.setStatus(STRINGS[13]);
            return;
        }

        if (getFilePath() == null) {
            // Without a path, a true argument shows a yes/no dialog and a false argument goes
            // straight to save-as. Either way this method returns without writing anything itself.
            int ret = askConfirmation ? JOptionPane.showConfirmDialog(
                    getTopLevelAncestor(), STRINGS[12], STRINGS[14], JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE) : JOptionPane.YES_OPTION;
            if (ret == JOptionPane.YES_OPTION) {
                saveAsProject();
            }
            return;
        }

        // Writes both managers into the one file at the current path and reports success or the
        // exception text in the status.
        try {
            DockingLayoutXml.save(new Object[]{holderPanel.getDockingManager(),
                    holderPanel.getDockableBarManager()}, getFilePath());
            VisualDesigner.setStatus(STRINGS[9] + getFilePath() + STRINGS[11]);
        }
        catch (ParserConfigurationException e) {
            VisualDesigner.setStatus(STRINGS[10] + e.getLocalizedMessage());
        }
        catch (IOException e) {
            VisualDesigner.setStatus(STRINGS[10] + e.getLocalizedMessage());
        }

    }

    /**
     * The chooser title, starting directory and remembered-directory logic mirror loadProject.
     */
    public void saveAsProject() {
        JFileChooser fc = new JFileChooser() {
            protected JDialog createDialog(Component parent) throws HeadlessException {
                JDialog dialog = super.createDialog(parent);
                dialog.setTitle(SAVE_AS_CHOOSER_TITLE);
                return dialog;
            }
        };

        Preferences prefs = Preferences.userRoot();
        String initPath = prefs.node(STRINGS[5]).get(STRINGS[4], "");
        fc.setCurrentDirectory(new File(initPath));

        int ret = fc.showDialog(getTopLevelAncestor(), STRINGS[8]);
        if (ret != JFileChooser.APPROVE_OPTION) {
            return;
        }
        initPath = fc.getCurrentDirectory().getAbsolutePath();
        prefs.node(STRINGS[5]).put(STRINGS[4], initPath);
        // The path is set before writing. If the save fails, the panel and VisualDesigner still
        // hold the newly chosen path.
        setFilePath(fc.getSelectedFile().getAbsolutePath());

        try {
            DockingLayoutXml.save(new Object[]{holderPanel.getDockingManager(),
                    holderPanel.getDockableBarManager()}, getFilePath());
            VisualDesigner.setStatus(STRINGS[9] + getFilePath() + STRINGS[11]);
        }
        catch (ParserConfigurationException e) {
            VisualDesigner.setStatus(STRINGS[10] + e.getLocalizedMessage());
        }
        catch (IOException e) {
            VisualDesigner.setStatus(STRINGS[10] + e.getLocalizedMessage());
        }

    }

    /**
     * Only InitStateDockableFrame instances get a listener; other frame types are skipped.
     */
    void installFrameListeners() {
        for (String frameName : holderPanel.getDockingManager().getAllFrameNames()) {
            DockableFrame frame = holderPanel.getDockingManager().getFrame(frameName);
            if (frame instanceof InitStateDockableFrame) {
                ((InitStateDockableFrame) frame).installListener();
            }
        }
    }

    void uninstallFrameListeners() {
        for (String frameName : holderPanel.getDockingManager().getAllFrameNames()) {
            DockableFrame frame = holderPanel.getDockingManager().getFrame(frameName);
            if (frame instanceof InitStateDockableFrame) {
                ((InitStateDockableFrame) frame).uninstallListener();
            }
        }
    }

    /**
     * Only DesignerDockableBar instances get a listener; other bar types are skipped.
     */
    void installBarListeners() {
        for (String barName : holderPanel.getDockableBarManager().getAllDockableBarNames()) {
            DockableBar bar = holderPanel.getDockableBarManager().getDockableBar(barName);
            if (bar instanceof DesignerDockableBar) {
                ((DesignerDockableBar) bar).installListener();
            }
        }
    }

    void uninstallBarListeners() {
        for (String barName : holderPanel.getDockableBarManager().getAllDockableBarNames()) {
            DockableBar bar = holderPanel.getDockableBarManager().getDockableBar(barName);
            if (bar instanceof DesignerDockableBar) {
                ((DesignerDockableBar) bar).uninstallListener();
            }
        }

    }

    /**
     * Used by the setup method as the profile key for both managers.
     */
    public final String PROFILE_KEY = STRINGS[1];

}
