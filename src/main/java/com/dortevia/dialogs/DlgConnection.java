/*
 * Collects a host and port in a modal dialog and passes them to FsxFrame.connect. Two static
 * fields carry the last accepted values from one dialog to the next and seed the text fields when
 * each dialog is built. execute shows the dialog and returns once OK or Cancel has disposed it.
 */
package com.dortevia.dialogs;

import com.dortevia.FsxFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the server's host and port and connects the frame on OK. It starts with this machine
 * and the usual port, later with the last values used.
 */
public class DlgConnection extends JDialog {

    /**
     * Static, so they are shared by every dialog for the life of the program; only
     * okActionPerformed changes them, and only after both values pass its checks.
     */
    private static String lastHost = "localhost";
    private static String lastPort = "28192";

    private final FsxFrame parentFrame;
    /**
     * Field initializers read the static values once per dialog, so a change made while a dialog
     * is open shows only in the next one.
     */
    private final JTextField txtHost = new JTextField(lastHost, 20);
    private final JTextField txtPort = new JTextField(lastPort, 6);
    private final JLabel lblError = new JLabel(" ");

    public DlgConnection(FsxFrame parentFrame) {
        super(parentFrame, "Change Connection", true);
        this.parentFrame = parentFrame;

        JPanel fields = new JPanel(new GridLayout(2, 2, 6, 6));
        fields.add(new JLabel("Host:"));
        fields.add(txtHost);
        fields.add(new JLabel("Port:"));
        fields.add(txtPort);
        lblError.setForeground(Color.RED);
        txtHost.setName("txtHost");
        txtPort.setName("txtPort");

        JButton btnOk = new JButton("OK");
        btnOk.setName("btnOk");
        btnOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                okActionPerformed();
            }
        });
        JButton btnCancel = new JButton("Cancel");
        btnCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btnOk);
        buttons.add(btnCancel);

        JPanel content = new JPanel(new BorderLayout(6, 6));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(fields, BorderLayout.NORTH);
        content.add(lblError, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        // Enter in either text field presses OK.
        getRootPane().setDefaultButton(btnOk);
    }

    /**
     * Shows the dialog and waits until it is closed.
     */
    public void execute() {
        pack();
        setLocationRelativeTo(parentFrame);
        // The dialog is modal, so this call returns only after it is disposed.
        setVisible(true);
    }

    /**
     * Refuses an empty host or a port that is not a number, leaving the connection as it was;
     * otherwise connects.
     */
    private void okActionPerformed() {
        String host = txtHost.getText().trim();
        String port = txtPort.getText().trim();
        if (host.isEmpty()) {
            lblError.setText("Enter the server's host.");
            return;
        }
        int portNumber;
        try {
            // Any int passes here, negative or too large, as with "70000"; connect then reports a
            // port outside the socket's range as a failure to connect.
            portNumber = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            lblError.setText("The port must be a number.");
            return;
        }
        lastHost = host;
        lastPort = port;
        // The dialog is disposed before connecting, so the attempt and its message dialog run with
        // this dialog already gone.
        dispose();
        parentFrame.connect(host, portNumber);
    }
}
