/*
 * Lays out one request editor: a monospaced editable area above a read-only answer area in a
 * vertical split, with a Send button underneath. The button hands the whole block to the FsxFrame
 * that contains it, which reads the request through getCode and writes the answer back through
 * setResponse.
 */
package com.dortevia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * One request tab: the editable request, its Send button, and the server's answer below it.
 */
public class TextBlock extends JPanel {

    private final JTextArea txtCode = new JTextArea();
    private final JTextArea txtResponse = new JTextArea();
    final JButton btnSend = new JButton("Send");

    public TextBlock() {
        super(new BorderLayout());
        Font font = new Font(Font.MONOSPACED, Font.PLAIN, 12);
        txtCode.setFont(font);
        txtCode.setTabSize(4);
        txtResponse.setFont(font);
        txtResponse.setEditable(false);
        JScrollPane codeScrollPane = new JScrollPane(txtCode);
        codeScrollPane.setPreferredSize(new Dimension(400, 100));
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, codeScrollPane, new JScrollPane(txtResponse));
        // With weight 0.7, seventy percent of any extra height goes to the request and thirty to
        // the answer.
        splitPane.setResizeWeight(0.7);
        add(splitPane, BorderLayout.CENTER);
        btnSend.setName("btnSend");
        // The window ancestor is looked up on each click, so the block may be built before it is
        // added, but it must sit inside an FsxFrame when clicked for the cast to hold.
        btnSend.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ((FsxFrame) SwingUtilities.getWindowAncestor(TextBlock.this)).send(TextBlock.this);
            }
        });
        add(btnSend, BorderLayout.SOUTH);
    }

    public String getCode() {
        return txtCode.getText();
    }

    public void setCode(String code) {
        txtCode.setText(code);
        // Moving the caret to 0 keeps the view at the start of the new text instead of its end;
        // setResponse does the same for the answer.
        txtCode.setCaretPosition(0);
    }

    public String getResponse() {
        return txtResponse.getText();
    }

    public void setResponse(String response) {
        txtResponse.setText(response);
        txtResponse.setCaretPosition(0);
    }
}
