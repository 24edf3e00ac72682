package com.jidesoft.wizard;

import com.jidesoft.dialog.PageList;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Shows the current page of a page list beside its steps pane, with Back and Next to go through
 * the pages. The steps pane follows every change of page.
 */
public class WizardDialogPane extends JPanel {
    public static final String PROPERTY_CURRENT_PAGE = "currentPage";

    private final PageList pageList;
    private final StepsPane stepsPane;
    private final JPanel pagesPanel = new JPanel(new CardLayout());
    private final JButton backButton = new JButton("< Back");
    private final JButton nextButton = new JButton("Next >");
    private PageList.Page currentPage;

    public WizardDialogPane(PageList pageList, StepsPane stepsPane) {
        super(new BorderLayout());
        this.pageList = pageList;
        this.stepsPane = stepsPane;
        List<String> titles = pageList.getPageTitlesAsList();
        for (int i = 0; i < titles.size(); i++) {
            // Each card is named by its page title, which is the name setCurrentPage passes to
            // CardLayout.show.
            pagesPanel.add(pageList.getPage(i), titles.get(i));
        }
        stepsPane.setWizardDialogPane(this);
        stepsPane.setPageList(pageList);
        // Registered before the first setCurrentPage below, so the steps pane marks the first page
        // too.
        addPropertyChangeListener(new WizardDialogPaneListener(this));

        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step(-1);
            }
        });
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step(1);
            }
        });
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(backButton);
        buttonPanel.add(nextButton);

        add(stepsPane, BorderLayout.WEST);
        add(pagesPanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
        // Opens on the first page. An empty page list throws here.
        setCurrentPage(titles.get(0));
    }

    public PageList.Page getCurrentPage() {
        return currentPage;
    }

    /**
     * Shows the page of that title.
     */
    public void setCurrentPage(String title) {
        List<String> titles = pageList.getPageTitlesAsList();
        int index = titles.indexOf(title);
        PageList.Page oldPage = currentPage;
        currentPage = pageList.getPage(index);
        ((CardLayout) pagesPanel.getLayout()).show(pagesPanel, title);
        // Back is off on the first page and Next is off on the last, so step never moves past
        // either end.
        backButton.setEnabled(index > 0);
        nextButton.setEnabled(index < titles.size() - 1);
        // No event fires when the old and new page are equal, so reselecting the shown page leaves
        // the steps pane as it is.
        firePropertyChange(PROPERTY_CURRENT_PAGE, oldPage, currentPage);
    }

    private void step(int offset) {
        List<String> titles = pageList.getPageTitlesAsList();
        // With equal titles, indexOf finds the first one, so the step counts from that page.
        setCurrentPage(titles.get(titles.indexOf(currentPage.getTitle()) + offset));
    }

    /**
     * Keeps the steps pane on the current page, without navigating again.
     */
    void handlePropertyChange(PropertyChangeEvent event) {
        if (PROPERTY_CURRENT_PAGE.equals(event.getPropertyName())) {
            stepsPane.setSelectedPage(currentPage.getTitle(), false);
        }
    }
}
