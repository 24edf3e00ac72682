/*
 * Builds a side panel that lists wizard page titles under a "Steps" heading, with each row drawn
 * as a radio button beside a wrapping label. setPageList creates the JList and attaches a
 * StepSelectionListener, so it must run before any selection method. Page changes reach the wizard
 * through that listener and the WizardDialogPane set with setWizardDialogPane. Most selection and
 * rendering steps run only while GraphicLeftPane.flowState is 0.
 */
package com.jidesoft.wizard;

import com.jidesoft.dialog.PageList;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionListener;

public class MacOSXStepsPane extends StepsPane {

    /**
     * These start from the look-and-feel's list defaults; the setters only store new values, and
     * nothing shown here reads them when painting.
     */
    private Color selectionBackground = UIDefaultsLookup.getColor("List.selectionBackground");
    private Color selectionForeground = UIDefaultsLookup.getColor("List.selectionForeground");

    /**
     * Read only when setPageList builds the renderer, so a later change needs another setPageList
     * call to take effect.
     */
    protected boolean _contentNumbered = false;
    protected boolean _navigable = false;
    protected WizardDialogPane _wizardDialogPane;

    /**
     * Package-private so StepSelectionListener can read the selected value; stays null until
     * setPageList runs.
     */
    JList stepList;
    /**
     * Created once and reused, so a removal finds the same instance that was added.
     */
    private ListSelectionListener selectionListener;

    public MacOSXStepsPane() {
        setName(getResourceString("Wizard.steps"));
    }

    public void setPageList(PageList pageList) {
        setPageList(pageList.getPageTitlesAsList());
    }

    /**
     * Each call discards all children and rebuilds the list, the scroll pane and the title. The
     * model reads the caller's list on every call and fires no change events, so later edits to
     * that list are not announced to the JList.
     */
    public void setPageList(final List<String> list) {
        this.removeAll();
        stepList = new JList(new AbstractListModel() {
        	private static final long serialVersionUID = -7382223823537407360L;

			public int getSize() {
                return list.size();
            }

            public Object getElementAt(int index) {
                return list.get(index);
            }
        });
        // The renderer takes the pane's preferred width at this moment, so setting a new preferred
        // size later does not change row wrapping until setPageList runs again.
        StepCellRenderer stepCellRenderer = new StepCellRenderer(_contentNumbered, getPreferredSize().width);
        stepCellRenderer.setOpaque(false);
        stepList.setCellRenderer(stepCellRenderer);
        stepList.setOpaque(false);
        // A disabled list takes no clicks, so users can jump between steps only when the pane is
        // navigable.
        stepList.setEnabled(isNavigable());
        stepList.getAccessibleContext().setAccessibleDescription("");

        JScrollPane jScrollPane = new JScrollPane(stepList);
        jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane.getViewport().setOpaque(false);
        jScrollPane.setBorder(null);
        jScrollPane.setOpaque(false);

        JPanel titlePanel = new JPanel(new BorderLayout());
        titlePanel.setOpaque(false);
        JLabel titleLabel = new JLabel(getResourceString("Wizard.steps"));
        titleLabel.setFont(WizardStyle.getFont("Wizard.titleFont"));
        titleLabel.setForeground(getForeground());
        titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, WizardStyle.getInt("Wizard.gap"), 0));
        titlePanel.add(titleLabel, BorderLayout.NORTH);

        setLayout(new BorderLayout());
        add(titlePanel, BorderLayout.NORTH);
        add(jScrollPane, BorderLayout.CENTER);

        setBorder(WizardStyle.getBorder("Wizard.stepsBorder"));
        setOpaque(true);

        validate();

        // The listener is attached last, after the model and renderer are in place.
        addSelectionListener();
    }

    protected String getResourceString(String key) {
        return WizardResources.getResourceBundle(Locale.getDefault()).getString(key);
    }

    private void addSelectionListener() {
        // Only when flowState is 0 is the listener created on first use.
        if (GraphicLeftPane.flowState == 0) {
            if (selectionListener == null) selectionListener = new StepSelectionListener(this);
        }
        stepList.addListSelectionListener(selectionListener);
    }

    private void removeSelectionListener() {
    	if (GraphicLeftPane.flowState == 0) {
    	    if (selectionListener == null) return;
    	}
        stepList.removeListSelectionListener(selectionListener);
    }

    public void setSelectedPage(String page) {
        setSelectedPage(page, true);
    }

    // When not systemLevel, the listener is detached so the selection change does not navigate the wizard.
    public void setSelectedPage(String page, boolean systemLevel) {
        // With a nonzero flowState the list selection is left unchanged.
        if(GraphicLeftPane.flowState==0){
        if (!systemLevel) removeSelectionListener();
        try {
            // Matches the title with equals against the model's entries, and the true argument
            // scrolls the match into view.
            stepList.setSelectedValue(page, true);
            stepList.revalidate();
        }
        finally {
            if (!systemLevel) addSelectionListener();
        }}
        else if (!systemLevel) addSelectionListener();
    }

    public void setSelectedIndex(int step) {
        setSelectedIndex(step, true);
    }

    public void setSelectedIndex(int step, boolean systemLevel) {
        if(GraphicLeftPane.flowState==0){
        if (!systemLevel) removeSelectionListener();
        try {
            stepList.setSelectedIndex(step);
            // Scrolls the chosen row into view, the same as the scroll flag does in the
            // title-based overload.
            stepList.ensureIndexIsVisible(step);
            stepList.revalidate();
        }
        finally {
            if (!systemLevel) addSelectionListener();
        }}
        else if (!systemLevel) addSelectionListener();
    }

    public Color getSelectionBackground() {
        return selectionBackground;
    }

    public void setSelectionBackground(Color selectionBackground) {
        this.selectionBackground = selectionBackground;
    }

    public Color getSelectionForeground() {
        return selectionForeground;
    }

    public void setSelectionForeground(Color selectionForeground) {
        this.selectionForeground = selectionForeground;
    }

    public boolean isNavigable() {
        return _navigable;
    }

    public void setNavigable(boolean navigable) {
        _navigable = navigable;
        // Before setPageList, with flowState 0, only the flag is stored; setPageList applies it
        // when it builds the list.
        if (GraphicLeftPane.flowState == 0 && stepList == null) return;
        stepList.setEnabled(navigable);
    }

    public WizardDialogPane getWizardDialogPane() {
        return _wizardDialogPane;
    }

    public void setWizardDialogPane(WizardDialogPane wizardDialogPane) {
        _wizardDialogPane = wizardDialogPane;
    }

    /**
     * One panel instance is restyled for every row, so each call must reset whatever the previous
     * row changed.
     */
    private class StepCellRenderer extends JPanel implements ListCellRenderer {
        JRadioButton radioButton;
        MultilineLabel label = new MultilineLabel("");
        int width;
        boolean numbered;

        private StepCellRenderer(boolean numbered, int width) {
            super(new BorderLayout());
            this.numbered = numbered;
            // The width left for the label is the given width minus 12, 12 and 25. For example, a
            // preferred width of 200 leaves 200 - 24 - 25 = 151 pixels.
            this.width = width - 12 - 12;

            radioButton = new JRadioButton();
            radioButton.setHorizontalAlignment(SwingConstants.LEFT);
            radioButton.setVerticalAlignment(SwingConstants.TOP);
            radioButton.setFont(label.getFont());
            radioButton.setOpaque(false);
            add(radioButton, BorderLayout.WEST);

            this.width -= 25;
            Insets insets = label.getInsets();
            // The label gets its fixed width before any text is set, and each render call sets it
            // again.
            label.setSize(this.width, insets.top + insets.bottom + 1);
            add(label, BorderLayout.CENTER);

            setBorder(BorderFactory.createEmptyBorder(0, 4, 2 * 4, 2));
            setOpaque(false);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        	if(GraphicLeftPane.flowState==0){
            // The number comes from the row index, so row 0 shows "1.".
            if (numbered) radioButton.setText(Integer.toString(index + 1) + ".");
        	}
        	
            Insets insets = label.getInsets();
            // The size is reset on every call because the shared label still holds whatever the
            // previous row left.
            label.setSize(width, insets.top + insets.bottom + 1);
          
            label.setText((String) value);

            if(GraphicLeftPane.flowState==0){
            // A selected row always shows a checked, enabled button even when the pane is not
            // navigable. Other rows are unchecked and enabled only if the pane is navigable.
            if (isSelected) {
                radioButton.setSelected(true);
                radioButton.setEnabled(true);
                return this;
            }
            radioButton.setSelected(false);
        	}
            radioButton.setEnabled(isNavigable());

            return this;
        }

        // Also called from the JPanel constructor, before the child components exist.
        public void setForeground(Color c) {
            super.setForeground(c);

            // The null checks, applied when flowState is 0, cover the constructor call made before
            // the button and label exist.
            if (GraphicLeftPane.flowState == 0 && radioButton != null) radioButton.setForeground(c);

            if (GraphicLeftPane.flowState == 0 && label == null) return;
            label.setForeground(c);
        }
    }
}
