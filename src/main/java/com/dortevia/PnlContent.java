package com.dortevia;

import com.dortevia.resources.FbiRequest;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The frame's content: one tab a request, each a TextBlock.
 */
public class PnlContent extends JPanel {

    private final JTabbedPane tabMain = new JTabbedPane();

    public PnlContent() {
        super(new BorderLayout());
        add(tabMain, BorderLayout.CENTER);
    }

    public JTabbedPane getTabMain() {
        return tabMain;
    }

    /**
     * Appends a tab holding the request with the current key, and selects it.
     */
    public void addTab(FbiRequest request) {
        TextBlock textBlock = new TextBlock();
        // The key is read when the tab is created. Tabs opened earlier are not changed when it
        // changes.
        textBlock.setCode(request.getRequest(FsxFrame.requestKey));
        tabMain.addTab(request.getTitle(), textBlock);
        tabMain.setSelectedComponent(textBlock);
    }

    /**
     * Closes the selected tab, if there is one.
     */
    public void closeTab() {
        int index = tabMain.getSelectedIndex();
        // getSelectedIndex is -1 when there are no tabs.
        if (index >= 0) {
            tabMain.remove(index);
        }
    }
}
