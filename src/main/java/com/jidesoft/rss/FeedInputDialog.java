package com.jidesoft.rss;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A modal dialog that asks for one value and refuses an empty one.
 */
abstract class FeedInputDialog extends JDialog {
    protected FeedReader _feedReader;
    private JTextField field = new JTextField(30);
    private JLabel errorLabel = new JLabel(" ");

    FeedInputDialog(Window owner, FeedReader feedReader, String titleKey, String labelKey) {
        super(owner, feedReader.getResourceString(titleKey), ModalityType.APPLICATION_MODAL);
        _feedReader = feedReader;

        JButton okButton = new JButton(feedReader.getResourceString("RssFeeds.dialog.ok"));
        okButton.setName("ok");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String value = field.getText().trim();
                if (value.length() == 0) {
                    errorLabel.setText(_feedReader.getResourceString("RssFeeds.dialog.empty"));
                    return;
                }
                dispose();
                accept(value);
            }
        });
        JButton cancelButton = new JButton(feedReader.getResourceString("RssFeeds.dialog.cancel"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        field.setName("value");
        errorLabel.setName("error");
        errorLabel.setForeground(Color.RED);
        JPanel fieldPanel = new JPanel(new BorderLayout(6, 6));
        fieldPanel.add(new JLabel(feedReader.getResourceString(labelKey)), BorderLayout.WEST);
        fieldPanel.add(field, BorderLayout.CENTER);
        fieldPanel.add(errorLabel, BorderLayout.SOUTH);

        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        contentPanel.add(fieldPanel, BorderLayout.CENTER);
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);
        setContentPane(contentPanel);
        getRootPane().setDefaultButton(okButton);
    }

    /**
     * Called with the entered value, trimmed and not empty, once the dialog is closed.
     */
    protected abstract void accept(String value);
}
