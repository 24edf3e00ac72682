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

    private final PageList _pageList;
    private final StepsPane _stepsPane;
    private final JPanel _pagesPanel = new JPanel(new CardLayout());
    private final JButton _backButton = new JButton("< Back");
    private final JButton _nextButton = new JButton("Next >");
    private PageList.Page _currentPage;

    public WizardDialogPane(PageList pageList, StepsPane stepsPane) {
        super(new BorderLayout());
        _pageList = pageList;
        _stepsPane = stepsPane;
        List<String> titles = pageList.getPageTitlesAsList();
        for (int i = 0; i < titles.size(); i++) {
            _pagesPanel.add(pageList.getPage(i), titles.get(i));
        }
        stepsPane.setWizardDialogPane(this);
        stepsPane.setPageList(pageList);
        addPropertyChangeListener(new WizardDialogPaneListener(this));

        _backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step(-1);
            }
        });
        _nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step(1);
            }
        });
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(_backButton);
        buttonPanel.add(_nextButton);

        add(stepsPane, BorderLayout.WEST);
        add(_pagesPanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
        if (!titles.isEmpty()) {
            setCurrentPage(titles.get(0));
        }
    }

    public PageList.Page getCurrentPage() {
        return _currentPage;
    }

    /**
     * Shows the page of that title; an unknown title changes nothing.
     */
    public void setCurrentPage(String title) {
        List<String> titles = _pageList.getPageTitlesAsList();
        int index = titles.indexOf(title);
        if (index == -1) {
            return;
        }
        PageList.Page oldPage = _currentPage;
        _currentPage = _pageList.getPage(index);
        ((CardLayout) _pagesPanel.getLayout()).show(_pagesPanel, title);
        _backButton.setEnabled(index > 0);
        _nextButton.setEnabled(index < titles.size() - 1);
        firePropertyChange(PROPERTY_CURRENT_PAGE, oldPage, _currentPage);
    }

    private void step(int offset) {
        List<String> titles = _pageList.getPageTitlesAsList();
        setCurrentPage(titles.get(titles.indexOf(_currentPage.getTitle()) + offset));
    }

    /**
     * Keeps the steps pane on the current page, without navigating again.
     */
    void handlePropertyChange(PropertyChangeEvent event) {
        if (PROPERTY_CURRENT_PAGE.equals(event.getPropertyName()) && _currentPage != null) {
            _stepsPane.setSelectedPage(_currentPage.getTitle(), false);
        }
    }
}
