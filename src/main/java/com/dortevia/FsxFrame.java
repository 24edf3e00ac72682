/*
 * Builds the main window and holds a single socket connection to the request server. connect opens
 * the socket and starts a daemon thread that reads length-prefixed messages into a queue. send
 * clears that queue, writes the tab's text in the same framing and waits for one queued answer,
 * then reads its status elements, keeps any new request key and reports the outcome. The static
 * flags and requestKey are shared with other classes, and send does nothing but report until a
 * connect has succeeded.
 */
package com.dortevia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The main window: the menu bar over the request tabs, and the one connection to the Fishbowl
 * server. Each message on the wire is a 4-byte big-endian length and that many bytes of UTF-8 XML.
 */
public class FsxFrame extends JFrame {

    private static final Log LOGGER = LogFactory.getLog(FsxFrame.class);

    /**
     * How long a send waits for its answer.
     */
    private static final int ANSWER_SECONDS = 30;

    /**
     * Public static switches read at call time by report, send and disconnect; a change affects
     * the next call, not one in progress.
     */
    public static boolean showMessages = true;
    public static boolean showResponse = false;
    public static boolean closeTabsOnDisconnect = false;
    /**
     * The key written into each new request's ticket; send replaces it whenever an answer carries
     * a statusCode of "1000", with an empty string when that answer has no Key element.
     */
    public static String requestKey = "";

    private final PnlContent pnlContent = new PnlContent();
    private Socket socket;
    private DataOutputStream output;
    /**
     * Answers of the current connection in arrival order; each connect makes a new queue, so an
     * old reader thread can only fill its own.
     */
    private BlockingQueue<String> answers;

    public FsxFrame() {
        super("Fishbowl XML Request Tester");
        AppMenu appMenu = new AppMenu();
        appMenu.setParentFrame(this);
        setJMenuBar(appMenu);
        setContentPane(pnlContent);
        // Closing goes through the listener instead, so closeApplication can end the connection
        // before the window is disposed.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                closeApplication();
            }
        });
        setSize(900, 700);
        setLocationRelativeTo(null);
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new FsxFrame().setVisible(true);
            }
        });
    }

    public PnlContent getPnlContent() {
        return pnlContent;
    }

    /**
     * Closes the connection and the window; the program ends with its last window.
     */
    public void closeApplication() {
        disconnect();
        dispose();
    }

    /**
     * Ends the current connection, if any, and opens one to the given server.
     */
    public void connect(String host, int port) {
        disconnect();
        try {
            final Socket newSocket = new Socket(host, port);
            final DataInputStream input = new DataInputStream(newSocket.getInputStream());
            final BlockingQueue<String> newAnswers = new LinkedBlockingQueue<String>();
            // The fields are set only after both streams are obtained, so a failure above leaves
            // socket null and send refuses to run.
            socket = newSocket;
            output = new DataOutputStream(newSocket.getOutputStream());
            answers = newAnswers;
            Thread reader = new Thread("Fishbowl reader") {
                @Override
                public void run() {
                    try {
                        while (true) {
                            // readInt takes four big-endian bytes as the length and readFully then
                            // blocks until exactly that many bytes arrive; a length of 12, for
                            // example, yields one 12-byte message.
                            byte[] message = new byte[input.readInt()];
                            input.readFully(message);
                            newAnswers.add(new String(message, StandardCharsets.UTF_8));
                        }
                    } catch (IOException e) {
                        // An empty answer tells a waiting send that the connection is gone.
                        newAnswers.add("");
                        // Disconnecting and reporting are passed to the Swing event thread, where
                        // the fields and dialogs are otherwise used.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                // Acts only if this reader's socket is still the current one: when
                                // disconnect or a new connect closed it, socket is already null or
                                // another socket and nothing more happens.
                                if (socket == newSocket) {
                                    disconnect();
                                    report("The connection to " + newSocket.getInetAddress().getHostName() + ":" + newSocket.getPort() + " was closed.", null);
                                }
                            }
                        });
                    }
                }
            };
            // As a daemon, the reader does not keep the program running after the last window is
            // gone.
            reader.setDaemon(true);
            reader.start();
            report("Connected to " + host + ":" + port + ".", null);
        } catch (IOException | IllegalArgumentException e) {
            report("Unable to connect to " + host + ":" + port + ".", e);
        }
    }

    /**
     * Ends the current connection; while closeTabsOnDisconnect is set, every tab closes with it.
     */
    private void disconnect() {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            LOGGER.warn("Unable to close the connection.", e);
        }
        // Nulling socket is what send and the reader's check look at; output and answers stay
        // until the next connect replaces them.
        socket = null;
        if (closeTabsOnDisconnect) {
            pnlContent.getTabMain().removeAll();
        }
    }

    /**
     * Sends the tab's text and handles the answer: the key of a successful answer becomes the
     * request key, and the answer shows in the tab while showResponse is set.
     */
    void send(TextBlock textBlock) {
        if (socket == null) {
            report("Not connected. Choose Settings > Change Connection first.", null);
            return;
        }
        String answer;
        try {
            // Clearing drops answers left from an earlier send that timed out, so the poll below
            // takes an answer that arrived after this request.
            answers.clear();
            byte[] message = textBlock.getCode().getBytes(StandardCharsets.UTF_8);
            output.writeInt(message.length);
            output.write(message);
            output.flush();
            // Blocks the calling thread, the Swing event thread when the Send button is used, for
            // up to 30 seconds; null means nothing came in time.
            answer = answers.poll(ANSWER_SECONDS, TimeUnit.SECONDS);
        } catch (IOException e) {
            report("Unable to send the request.", e);
            return;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        if (answer == null || answer.isEmpty()) {
            report(answer == null ? "No answer from the server." : "The connection was closed before an answer came.", null);
            return;
        }
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(answer.getBytes(StandardCharsets.UTF_8)));
            // Keys are gathered over the whole document, and item 0, the first Key in document
            // order, is the one kept.
            NodeList keys = document.getElementsByTagName("Key");
            StringBuilder outcome = new StringBuilder();
            NodeList statuses = document.getElementsByTagName("FbiMsgsRs");
            for (int i = 0; i < statuses.getLength(); i++) {
                Element status = (Element) statuses.item(i);
                // The check runs per FbiMsgsRs element, so any of them with that code sets the
                // key; other codes leave it as it was.
                if ("1000".equals(status.getAttribute("statusCode"))) {
                    requestKey = keys.getLength() == 0 ? "" : keys.item(0).getTextContent();
                }
                outcome.append(describe(status));
                // Only direct child elements are described, one a line beneath their parent's
                // line; the instanceof check skips the text nodes between them.
                for (Node child = status.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child instanceof Element) {
                        outcome.append('\n').append(describe((Element) child));
                    }
                }
            }
            if (showResponse) {
                textBlock.setResponse(prettyPrint(new StringBuilder(answer)));
            }
            report(outcome.toString(), null);
        } catch (Exception e) {
            report("The answer could not be read.", e);
        }
    }

    private static String describe(Element status) {
        // A missing attribute reads as an empty string in DOM, so the line still has its tag name
        // and spaces.
        return status.getTagName() + ": " + status.getAttribute("statusCode") + " " + status.getAttribute("statusMessage");
    }

    /**
     * Shows the outcome in a dialog while showMessages is set; it always goes to the log.
     */
    private void report(String message, Exception e) {
        if (e == null) {
            LOGGER.info(message);
        }
        else {
            LOGGER.error(message, e);
        }
        if (showMessages) {
            // With an exception, its message goes on a second line and an error dialog is used;
            // the dialog is modal, so the caller waits until it is dismissed.
            JOptionPane.showMessageDialog(this, e == null ? message : message + "\n" + e.getMessage(), "Fishbowl", e == null ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Lays the XML out one element a line; text that is not XML comes back as it was.
     */
    public String prettyPrint(StringBuilder xml) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            // Asks for an indent of four spaces from transformers that honour this property.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            StringWriter writer = new StringWriter();
            // Whitespace between tags is removed first, so the indenting transformer lays the
            // elements out afresh instead of keeping the old line breaks.
            transformer.transform(new StreamSource(new StringReader(xml.toString().replaceAll(">\\s+<", "><"))), new StreamResult(writer));
            return writer.toString().trim();
        } catch (Exception e) {
            LOGGER.warn("The text is not XML, so it is shown as it is.", e);
            return xml.toString();
        }
    }
}
