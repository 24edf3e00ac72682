/*
 * Drives a real FsxFrame through its named menu items against a server object started on a free
 * port, checking request tabs, saved and opened files, the connection dialog and the kept request
 * key. The frame's switches are static, so setUp resets each one before building a fresh frame on
 * the event thread, and tearDown closes both server and frame. Components are found by name by
 * walking the component tree, and Swing work runs through edt, which rethrows checked exceptions
 * on the test thread. An item that opens a modal dialog is clicked with invokeLater, leaving the
 * test thread free to find that dialog through inDialog, answer it and close it.
 */
package com.dortevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dortevia.dialogs.DlgConnection;
import com.dortevia.resources.FbiObject;
import com.dortevia.resources.FbiRequest;

import fishbowl.FishbowlServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the tester's menu jobs on a real frame against the stand-in server.
 */
public class FsxFrameTest {

    /**
     * A fresh folder for each test, removed after it, for the saved request file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FishbowlServer server;
    private FsxFrame frame;

    /**
     * Like Runnable but allowed to throw checked exceptions, so frame calls and file reads fit in
     * edt lambdas.
     */
    interface Step {
        void run() throws Exception;
    }

    @Before
    public void setUp() throws Exception {
        // Static switches outlive a frame, so a test that flips one would otherwise change every
        // test after it.
        FsxFrame.showMessages = true;
        FsxFrame.showResponse = false;
        FsxFrame.closeTabsOnDisconnect = false;
        FsxFrame.requestKey = "";
        // Port 0 is passed, and the tests always connect through server.getPort().
        server = new FishbowlServer(0);
        // A daemon thread does not keep the JVM alive if the server thread is still running when
        // the tests end.
        server.setDaemon(true);
        server.start();
        edt(() -> frame = new FsxFrame());
    }

    @After
    public void tearDown() throws Exception {
        // The server closes before the frame, so the frame's connection, if any, is already gone
        // when it shuts down.
        server.close();
        edt(() -> frame.closeApplication());
    }

    /**
     * invokeAndWait blocks until the step has run; a checked exception is caught on the event
     * thread and rethrown here, while a failed assertion, being an Error, comes back wrapped in
     * InvocationTargetException.
     */
    private static void edt(Step step) throws Exception {
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Exception e) {
                failure.set(e);
            }
        });
        // Only a caught exception is rethrown; a step that ends normally leaves the reference
        // null.
        if (failure.get() != null) {
            throw failure.get();
        }
    }

    /**
     * Clicks the menu item of that name later, so that a modal dialog it opens can be waited for.
     */
    private void clickLater(String name) {
        SwingUtilities.invokeLater(() -> item(frame.getJMenuBar(), name).doClick());
    }

    /**
     * For items that open no modal dialog: invokeAndWait would not return while such a dialog
     * blocked the event thread, and nothing would close it.
     */
    private void click(String name) throws Exception {
        edt(() -> item(frame.getJMenuBar(), name).doClick());
    }

    /**
     * Throws ClassCastException if the named component is not a button; with no match the null
     * makes the caller's doClick throw.
     */
    private static AbstractButton item(Container parent, String name) {
        return (AbstractButton) named(parent, name);
    }

    private static Component named(Container parent, String name) {
        // A JMenu keeps its items in its popup menu rather than as children, so getMenuComponents
        // is the way to reach them.
        Component[] children = parent instanceof JMenu ? ((JMenu) parent).getMenuComponents() : parent.getComponents();
        for (Component child : children) {
            // Depth first in child order, so the first match wins; name.equals also copes with
            // children that have no name.
            if (name.equals(child.getName())) {
                return child;
            }
            if (child instanceof Container) {
                Component found = named((Container) child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing in this subtree carries the name.
        return null;
    }

    /**
     * Waits for a modal dialog to show, hands it over on the event thread, then closes it.
     */
    private static <T extends Component> String inDialog(Class<T> type, java.util.function.Consumer<T> use) throws Exception {
        // Polls every 50 ms up to 100 times, about five seconds, before the test fails.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                // The first showing dialog is taken, so the tests keep at most one open at a time.
                if (window instanceof JDialog && window.isShowing()) {
                    AtomicReference<String> text = new AtomicReference<>();
                    edt(() -> {
                        T found = find((JDialog) window, type);
                        // The text is the message of a JOptionPane and empty for other types, such
                        // as a file chooser, so callers can compare it directly.
                        text.set(found instanceof JOptionPane ? String.valueOf(((JOptionPane) found).getMessage()) : "");
                        use.accept(found);
                        // Use may already have closed the dialog, as approveSelection does for a
                        // chooser, so it is disposed only if still up.
                        if (window.isShowing()) {
                            window.dispose();
                        }
                    });
                    return text.get();
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog showed");
    }

    /**
     * Unlike named, this tests the container itself first, and it finds by type rather than by
     * name; depth first, null if none.
     */
    private static <T> T find(Container parent, Class<T> type) {
        if (type.isInstance(parent)) {
            return type.cast(parent);
        }
        for (Component child : parent.getComponents()) {
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JTabbedPane tabs() {
        return frame.getPnlContent().getTabMain();
    }

    private TextBlock lastTab() {
        // Assumes at least one tab, each a TextBlock; with no tabs the index is -1 and
        // getComponentAt throws.
        return (TextBlock) tabs().getComponentAt(tabs().getTabCount() - 1);
    }

    private void connect() throws Exception {
        // Connects directly, skipping the connection dialog that the menu item would open.
        edt(() -> frame.connect("localhost", server.getPort()));
    }

    private void login() throws Exception {
        click("mnuRqLogin");
        edt(() -> {
            // Fills the empty user name and password elements of the login template, then sends it
            // with the tab's own button.
            lastTab().setCode(lastTab().getCode().replace("<UserName></UserName>", "<UserName>admin</UserName>").replace("<UserPassword></UserPassword>", "<UserPassword>pw</UserPassword>"));
            lastTab().btnSend.doClick();
        });
    }

    @Test
    public void mainOpensTheMenuBarOverTheRequestTabs() throws Exception {
        // main opens a second frame, so the loop skips the test's own one and closes the new one
        // itself.
        FsxFrame.main(new String[0]);
        edt(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof FsxFrame && window != frame && window.isShowing()) {
                    FsxFrame opened = (FsxFrame) window;
                    assertTrue(opened.getJMenuBar() instanceof AppMenu);
                    assertTrue(opened.getContentPane() == opened.getPnlContent());
                    opened.closeApplication();
                    return;
                }
            }
            throw new AssertionError("main showed no frame");
        });
    }

    @Test
    public void addRequestTabAppendsTheRequestInItsEnvelope() throws Exception {
        // Set before the clicks, so the new tab's envelope is built with this key.
        FsxFrame.requestKey = "K1";
        click("mnuRqBlank");
        click("mnuRqExecuteQuery");
        edt(() -> {
            // The frame starts with no tabs, so Blank then ExecuteQuery make two, with the newest
            // appended last.
            assertEquals(2, tabs().getTabCount());
            assertEquals("ExecuteQuery", tabs().getTitleAt(1));
            String code = lastTab().getCode();
            assertTrue(code.contains("<Key>K1</Key>"));
            assertTrue(code.contains("<ExecuteQueryRq>\n\t\t\t<Name></Name>\n\t\t\t<Query></Query>\n\t\t</ExecuteQueryRq>"));
        });
    }

    @Test
    public void everyRequestIsWellFormedWithItsTokensExpanded() throws Exception {
        // Every FbiRequest is built with an empty argument; the checks below need no connection.
        for (FbiRequest request : FbiRequest.values()) {
            String xml = request.getRequest("");
            // No skeleton has an underscore of its own, so any left is a token read short, such as
            // OBJECT_LOCATION_GROUP taken as OBJECT_LOCATION.
            assertFalse(request.name(), xml.contains("_"));
            // parse throws on text that is not well-formed XML, which fails the test with that
            // exception.
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        }
        assertTrue(FbiRequest.SAVE_PICK.getRequest("").contains("<CustomListItem>"));
        for (FbiObject object : FbiObject.values()) {
            // Every OBJECT_ token of capitals and underscores is cut out first, so any OBJECT
            // still left is text that does not fit that token form.
            assertFalse(object.name(), object.getObject().replaceAll("OBJECT_[A-Z_]+", "").contains("OBJECT"));
        }
    }

    @Test
    public void closeTabClosesTheSelectedTabAndIgnoresNone() throws Exception {
        // Closing with no tabs must do nothing; then Login and Logout are opened, Login at index 0
        // is selected and closed, leaving Logout alone at index 0.
        click("mnuClose");
        click("mnuRqLogin");
        click("mnuRqLogout");
        edt(() -> tabs().setSelectedIndex(0));
        click("mnuClose");
        edt(() -> {
            assertEquals(1, tabs().getTabCount());
            assertEquals("Logout", tabs().getTitleAt(0));
        });
    }

    @Test
    public void saveThenOpenGivesTheRequestBackOneElementALine() throws Exception {
        File file = folder.newFile("login.xml");
        clickLater("mnuSaveXml");
        // With no tab to save, a message appears instead of the chooser; the empty lambda just
        // lets inDialog close it.
        assertEquals("There is no request tab to save.", inDialog(JOptionPane.class, pane -> { }));
        click("mnuRqLogin");
        clickLater("mnuSaveXml");
        // approveSelection closes the chooser itself, so inDialog skips its own dispose.
        inDialog(JFileChooser.class, chooser -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        // The saved file holds exactly the tab's text.
        edt(() -> assertEquals(lastTab().getCode(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        clickLater("mnuOpenXml");
        inDialog(JFileChooser.class, chooser -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        edt(() -> {
            assertEquals(2, tabs().getTabCount());
            String opened = lastTab().getCode();
            // Opening pretty-prints the file: LoginRq at 8 spaces and IAID at 12, so each level
            // adds 4, and the empty IAID element comes back self-closing.
            assertTrue(opened.contains("\n        <LoginRq>\n            <IAID/>\n"));
        });
        // Text that does not parse as XML is returned unchanged.
        edt(() -> assertEquals("not <xml", frame.prettyPrint(new StringBuilder("not <xml"))));
    }

    @Test
    public void changeConnectionRefusesABadEntryThenConnects() throws Exception {
        // Messages stay off while bad values are tried and go back on just before the good one, so
        // the only message box to wait for is the success message.
        FsxFrame.showMessages = false;
        clickLater("mnuChangeConnection");
        AtomicReference<DlgConnection> dialog = new AtomicReference<>();
        // Polls for the dialog itself instead of using inDialog, which would close it.
        for (int i = 0; i < 100 && dialog.get() == null; i++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                if (window instanceof DlgConnection && window.isShowing()) {
                    dialog.set((DlgConnection) window);
                }
            }
        }
        assertNotNull(dialog.get());
        edt(() -> {
            Container content = dialog.get().getContentPane();
            JTextField host = (JTextField) named(content, "txtHost");
            JTextField port = (JTextField) named(content, "txtPort");
            assertEquals("localhost", host.getText());
            // The dialog opens filled with localhost and 28192.
            assertEquals("28192", port.getText());
            host.setText("");
            item(content, "btnOk").doClick();
            assertTrue(dialog.get().isShowing());
            host.setText("localhost");
            port.setText("abc");
            item(content, "btnOk").doClick();
            assertTrue(dialog.get().isShowing());
            // An empty host and then a non-numeric port both keep the dialog open; the real server
            // port is entered last.
            port.setText("" + server.getPort());
            FsxFrame.showMessages = true;
        });
        // Clicked later because the success message that follows is modal and would block an
        // invokeAndWait.
        SwingUtilities.invokeLater(() -> item(dialog.get().getContentPane(), "btnOk").doClick());
        // Swing's modal loop still dispatches queued events, so this check runs while the success
        // message is up.
        edt(() -> assertFalse(dialog.get().isShowing()));
        assertEquals("Connected to localhost:" + server.getPort() + ".", inDialog(JOptionPane.class, pane -> { }));
    }

    @Test
    public void sendKeepsTheKeyOfTheAnswer() throws Exception {
        FsxFrame.showMessages = false;
        connect();
        login();
        // After login the answer's key is kept in the static requestKey.
        String key = FsxFrame.requestKey;
        assertFalse(key.isEmpty());
        click("mnuRqLogout");
        edt(() -> {
            String logout = lastTab().getCode();
            assertTrue(logout.contains("<Key>" + key + "</Key>"));
            // Without its closing tag the request is malformed; sending it must leave the kept key
            // as it was.
            lastTab().setCode(logout.replace("</FbiXml>", ""));
            lastTab().btnSend.doClick();
            assertEquals(key, FsxFrame.requestKey);
            lastTab().setCode(logout);
            lastTab().btnSend.doClick();
        });
        // A real logout clears the key to empty, and the key menu item then reports that none is
        // available.
        assertEquals("", FsxFrame.requestKey);
        clickLater("mnuKey");
        assertEquals("No Key Available", inDialog(JOptionPane.class, pane -> { }));
    }

    @Test
    public void showResponseShowsTheAnswerInItsTabOnlyWhileOn() throws Exception {
        FsxFrame.showMessages = false;
        connect();
        login();
        // Show-response is off from setUp, so the response area stays empty.
        edt(() -> assertEquals("", lastTab().getResponse()));
        click("mnuCkShowResponse");
        login();
        // Once switched on, the next login's answer appears pretty-printed with the LoginRs status
        // code 1000.
        edt(() -> assertTrue(lastTab().getResponse().contains("\n        <LoginRs statusCode=\"1000\"")));
    }

    @Test
    public void showMessagesPutsTheOutcomeInADialogOnlyWhileOn() throws Exception {
        click("mnuRqLogout");
        // Sent later because, with messages on and no connection, a modal message opens.
        SwingUtilities.invokeLater(() -> lastTab().btnSend.doClick());
        assertTrue(inDialog(JOptionPane.class, pane -> { }).startsWith("Not connected"));
        // Messages are switched off around connect so no success message opens, then back on for
        // the logout's outcome.
        click("mnuCkShowMsg");
        connect();
        click("mnuCkShowMsg");
        SwingUtilities.invokeLater(() -> lastTab().btnSend.doClick());
        assertTrue(inDialog(JOptionPane.class, pane -> { }).contains("LogoutRs: 1010"));
    }

    @Test
    public void closeTabsOnDisconnectClosesEveryTabOnlyWhileOn() throws Exception {
        click("mnuRqLogin");
        // A plain loopback ServerSocket on a free port accepts one connection and closes it at
        // once, so the frame sees its connection drop.
        try (ServerSocket closing = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The first round expects the login tab still there; mnuCloseTabs is clicked after
            // each round, and the second round expects no tab.
            for (int tabCount : new int[] {1, 0}) {
                edt(() -> {
                    FsxFrame.showMessages = false;
                    // Messages are off only for the connect, so the one message awaited is the one
                    // reporting the closed connection.
                    frame.connect("localhost", closing.getLocalPort());
                    FsxFrame.showMessages = true;
                });
                // accept blocks until the frame connects; closing that socket drops the
                // connection.
                closing.accept().close();
                assertTrue(inDialog(JOptionPane.class, pane -> { }).endsWith("was closed."));
                edt(() -> assertEquals(tabCount, tabs().getTabCount()));
                click("mnuCloseTabs");
            }
        }
    }

    @Test
    public void exitClosesTheConnectionAndTheWindow() throws Exception {
        FsxFrame.showMessages = false;
        connect();
        login();
        String key = FsxFrame.requestKey;
        // Exit disposes the frame, so it is no longer displayable.
        click("mnuExit");
        edt(() -> assertFalse(frame.isDisplayable()));
        click("mnuRqLogout");
        // A logout sent after exit leaves the key unchanged, since it never reaches the closed
        // connection.
        edt(() -> lastTab().btnSend.doClick());
        assertEquals(key, FsxFrame.requestKey);
    }
}
