/*
 * Exercises FeedReader in a frame against an RSS 2.0 file written to a temporary folder, whose
 * channel and items link to a local HTML page, so no network is needed. user.home is set once to
 * target/home before any test, and feeds.dat under RssConstants.DEFAULT_USER_DATA_PATH is deleted
 * before each. Swing work runs through edt, which rethrows checked exceptions from the event
 * thread, while calls that open a modal option pane are queued with invokeLater and the pane is
 * then found and answered through inOptionPane. Work that finishes later is awaited by joining the
 * reload thread, by a semaphore on the view's page property, or by short sleeps.
 */
package com.jidesoft.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.nava.informa.core.ChannelGroupIF;
import de.nava.informa.core.ChannelIF;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A feed reader in a frame, on feed files made in a temporary folder; user.home points into the
 * build folder, so the user's own feeds are never touched.
 */
public class FeedReaderTest {

    /**
     * A fresh folder for each test holding the feed and the page, removed after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private JFrame frame;
    private FeedReader reader;
    private File feed;
    private File page;

    interface Step {
        void run() throws Exception;
    }

    /**
     * Runs once before any test, ahead of setUp's first use of RssConstants.
     */
    @BeforeClass
    public static void keepTheFeedsInTheBuildFolder() {
        System.setProperty("user.home", new File("target/home").getAbsolutePath());
    }

    @Before
    public void setUp() throws Exception {
        // delete just returns false when there is no such file, as on a first run.
        new File(RssConstants.DEFAULT_USER_DATA_PATH, "feeds.dat").delete();
        page = folder.newFile("page.html");
        // This body text is what awaitPage looks for after each page load.
        Files.write(page.toPath(), "<html><body>The whole story</body></html>".getBytes(StandardCharsets.UTF_8));
        feed = folder.newFile("news.xml");
        writeFeed("First", "Second");
        edt(() -> {
            reader = new FeedReader();
            frame = new JFrame();
            frame.add(reader);
            frame.setSize(900, 600);
            frame.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        edt(() -> frame.dispose());
    }

    private void writeFeed(String... titles) throws Exception {
        // File URIs make the channel and item links open the local page; titles go in unescaped,
        // so they must hold no XML special characters.
        StringBuilder xml = new StringBuilder("<rss version=\"2.0\"><channel><title>Local news</title><link>" + page.toURI() + "</link><description>Made here</description>");
        for (String title : titles) {
            xml.append("<item><title>").append(title).append("</title><link>").append(page.toURI()).append("</link><description>About ").append(title).append("</description></item>");
        }
        // Each call overwrites the whole file, which is how a third item is added later.
        Files.write(feed.toPath(), xml.append("</channel></rss>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * invokeAndWait blocks until the step has run, and a checked exception thrown there is
     * rethrown on the test thread.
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
        if (failure.get() != null) {
            throw failure.get();
        }
    }

    /**
     * Searches the children, not the container itself, depth first; a null name matches any
     * component of the type.
     */
    private static <T extends Component> T find(Container parent, Class<T> type, String name) {
        for (Component child : parent.getComponents()) {
            if (type.isInstance(child) && (name == null || name.equals(child.getName()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits for a modal option pane, hands it over on the event thread and returns its message.
     */
    private static Object inOptionPane(Consumer<JOptionPane> use) throws Exception {
        // Polls every 50 ms up to 100 times, about five seconds, before the test fails.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    AtomicReference<Object> message = new AtomicReference<>();
                    edt(() -> {
                        JOptionPane pane = find((JDialog) window, JOptionPane.class, null);
                        // The message is read before use, which may change the pane; the dialog is
                        // disposed afterward in every case.
                        message.set(pane.getMessage());
                        use.accept(pane);
                        window.dispose();
                    });
                    return message.get();
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog showed");
    }

    /**
     * The tree's root node, whose children are the groups and the top-level channels.
     */
    private DefaultMutableTreeNode root() {
        return (DefaultMutableTreeNode) reader.getFeedTreeModel().getRoot();
    }

    private void select(DefaultMutableTreeNode node) {
        reader.getFeedTree().setSelectionPath(new TreePath(node.getPath()));
    }

    private DefaultMutableTreeNode addChannelAndGroup() throws Exception {
        edt(() -> {
            reader.addChannel(feed.toURI().toString());
            reader.addGroup("Local");
        });
        return (DefaultMutableTreeNode) root().getChildAt(0);
    }

    private String status() {
        // The status line is taken as the reader's third child, so this depends on the reader's
        // layout order.
        return ((JLabel) reader.getComponent(2)).getText();
    }

    @Test
    public void startShowsTheTreeTheItemsTheViewTheActionsAndTheStatusLine() throws Exception {
        // The status is fired from a thread other than the event thread; the 200 ms sleep lets it
        // reach the label first.
        new Thread(() -> reader.fireStatusChangedEvent("from a worker")).start();
        Thread.sleep(200);
        edt(() -> {
            assertEquals("Feeds", root().getUserObject());
            assertNotNull(find(reader, AbstractButton.class, null));
            // The first JTable found inside the reader is its feed table.
            assertEquals(reader.getFeedTable(), find(reader, javax.swing.JTable.class, null));
            assertTrue(reader.getHtmlBrowser().isShowing());
            assertEquals("from a worker", status());
        });
    }

    @Test
    public void addChannelPutsTheFeedUnderTheSelectedGroupOrAtTheTop() throws Exception {
        addChannelAndGroup();
        edt(() -> {
            // With nothing selected the channel goes at the top, titled from the feed's channel
            // title.
            assertEquals("Local news", ((ChannelIF) ((DefaultMutableTreeNode) root().getChildAt(0)).getUserObject()).getTitle());
            DefaultMutableTreeNode group = (DefaultMutableTreeNode) root().getChildAt(1);
            select(group);
            // With the group selected, the channel goes under it.
            reader.addChannel(feed.toURI().toString());
            assertEquals(1, group.getChildCount());
        });
        // Queued because the error for a missing file is a modal option pane; afterward the root
        // still has its two children.
        SwingUtilities.invokeLater(() -> reader.addChannel(new File(folder.getRoot(), "missing.xml").toURI().toString()));
        assertTrue(String.valueOf(inOptionPane(pane -> { })).contains("missing.xml"));
        edt(() -> assertEquals(2, root().getChildCount()));
    }

    @Test
    public void theDialogsRefuseAnEmptyValue() throws Exception {
        edt(() -> {
            // The dialog's parts are found by name: the button ok, the label error and the field
            // value.
            AddGroupDialog groupDialog = new AddGroupDialog((Frame) null, reader);
            AbstractButton ok = find(groupDialog.getContentPane(), AbstractButton.class, "ok");
            ok.doClick();
            assertEquals(0, root().getChildCount());
            assertEquals("Please enter a value.", find(groupDialog.getContentPane(), JLabel.class, "error").getText());
            find(groupDialog.getContentPane(), JTextField.class, "value").setText("Local");
            ok.doClick();
            assertEquals("Local", ((ChannelGroupIF) ((DefaultMutableTreeNode) root().getChildAt(0)).getUserObject()).getTitle());

            AddChannelDialog channelDialog = new AddChannelDialog(groupDialog, reader);
            // A value of only spaces counts as empty.
            find(channelDialog.getContentPane(), JTextField.class, "value").setText("  ");
            find(channelDialog.getContentPane(), AbstractButton.class, "ok").doClick();
            assertEquals("Please enter a value.", find(channelDialog.getContentPane(), JLabel.class, "error").getText());
            find(channelDialog.getContentPane(), JTextField.class, "value").setText(feed.toURI().toString());
            find(channelDialog.getContentPane(), AbstractButton.class, "ok").doClick();
        });
        // The sleep gives the channel added through the dialog time to appear before the count is
        // read.
        Thread.sleep(300);
        edt(() -> assertEquals(2, root().getChildCount()));
    }

    @Test
    public void readingShowsTheItemsThenTheSelectedItemAndItsLink() throws Exception {
        DefaultMutableTreeNode channel = addChannelAndGroup();
        edt(() -> {
            select(channel);
            // Selecting the channel fills the table with its two items, in feed order.
            assertEquals(2, reader.getFeedTable().getRowCount());
            assertEquals("First", reader.getFeedTable().getValueAt(0, 0));
            reader.getFeedTable().setRowSelectionInterval(1, 1);
            assertTrue(((JEditorPane) reader.getHtmlBrowser()).getText().contains("About Second"));
            // The link button shows the selected item's link.
            assertEquals(page.toURI().toString(), find(reader, com.jidesoft.swing.JideButton.class, null).getText());
        });
    }

    @Test
    public void theLinkButtonADoubleClickAndALinkInTheViewOpenThePage() throws Exception {
        DefaultMutableTreeNode channel = addChannelAndGroup();
        JEditorPane view = (JEditorPane) reader.getHtmlBrowser();
        // Counts page loads: the listener releases one permit each time the view's page property
        // changes.
        Semaphore loaded = new Semaphore(0);
        view.addPropertyChangeListener("page", event -> loaded.release());
        edt(() -> {
            select(channel);
            reader.getFeedTable().setRowSelectionInterval(0, 0);
            // The link button, a double click on the table and a hyperlink event each must load
            // the page; each one is awaited in turn.
            find(reader, com.jidesoft.swing.JideButton.class, null).doClick();
        });
        awaitPage(view, loaded);
        // The double click at (5, 5) falls on the first row, the selected one.
        edt(() -> reader.getFeedTable().dispatchEvent(new MouseEvent(reader.getFeedTable(), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1)));
        awaitPage(view, loaded);
        // The hyperlink event is fired on the view directly, as a click on a link would.
        edt(() -> view.fireHyperlinkUpdate(new HyperlinkEvent(view, HyperlinkEvent.EventType.ACTIVATED, page.toURI().toURL())));
        awaitPage(view, loaded);
        String missing = new File(folder.getRoot(), "missing.html").toURI().toString();
        edt(() -> {
            // A page that cannot be opened shows its address in the status line.
            reader.openInBrowser(missing);
            assertEquals("Unable to open " + missing + ".", status());
        });
    }

    /**
     * Waits until the view has loaded the page, which it reads in the background, then clears it.
     */
    private void awaitPage(JEditorPane view, Semaphore loaded) throws Exception {
        // Waits up to five seconds for a load, failing the test otherwise.
        assertTrue(loaded.tryAcquire(5, TimeUnit.SECONDS));
        edt(() -> {
            assertTrue(view.getText().contains("The whole story"));
            // A fresh document holds no page, so the next load of the same address is a real
            // reload that fires the page property again.
            view.setDocument(view.getEditorKit().createDefaultDocument());
        });
    }

    @Test
    public void deletePropertiesAndClearHistoryActOnTheSelectedChannel() throws Exception {
        DefaultMutableTreeNode channel = addChannelAndGroup();
        edt(() -> {
            select(channel);
            // Clearing the history empties the table for the selected channel.
            reader.clearSelectedChannelHistory();
            assertEquals(0, reader.getFeedTable().getRowCount());
        });
        // The rename opens a modal input pane; its first text field gets the new title and OK is
        // chosen.
        SwingUtilities.invokeLater(() -> reader.updateSelectedChannel());
        inOptionPane(pane -> {
            find(pane, JTextField.class, null).setText("Renamed");
            pane.setValue(JOptionPane.OK_OPTION);
        });
        edt(() -> {
            assertEquals("Renamed", ((ChannelIF) channel.getUserObject()).getTitle());
            // Removing the channel leaves only the group under the root.
            reader.removeSelectedChannel();
            assertEquals(1, root().getChildCount());
        });
    }

    @Test
    public void reloadAndReloadAllShowTheFeedsNewItems() throws Exception {
        DefaultMutableTreeNode channel = addChannelAndGroup();
        edt(() -> {
            select(channel);
            reader.clearSelectedChannelHistory();
        });
        // The thread is joined, so the reload has ended before the table is checked.
        Thread thread = new ReloadSelectedThread(reader);
        thread.start();
        thread.join();
        edt(() -> {
            assertEquals(2, reader.getFeedTable().getRowCount());
            assertEquals("Reloaded Local news.", status());
            // With the file deleted the reload fails, the items stay and the status says so.
            assertTrue(feed.delete());
            reader.reloadSelectedChannel();
            assertEquals(2, reader.getFeedTable().getRowCount());
            assertEquals("Unable to reload Local news.", status());
        });
        // The rewritten feed has three items, which the second channel and the reload of all
        // channels pick up.
        writeFeed("First", "Second", "Third");
        edt(() -> {
            reader.moveSelectedChannel((ChannelGroupIF) ((DefaultMutableTreeNode) root().getChildAt(1)).getUserObject());
            reader.addChannel(feed.toURI().toString());
        });
        thread = new ReloadAllThread(reader);
        thread.start();
        thread.join();
        // An empty step queued after the thread's own work, so whatever the thread queued has run
        // before the checks.
        edt(() -> { });
        edt(() -> {
            assertEquals(3, reader.getFeedTable().getRowCount());
            assertEquals(3, ((ChannelIF) ((DefaultMutableTreeNode) root().getChildAt(1)).getUserObject()).getItems().size());
            assertEquals("All channels reloaded.", status());
        });
    }

    @Test
    public void moveOffersTheGroupsAndPutsTheChannelIntoOne() throws Exception {
        DefaultMutableTreeNode channel = addChannelAndGroup();
        edt(() -> select(channel));
        // The move action is taken as the eighth component of the reader's first child, so this
        // depends on that order.
        SwingUtilities.invokeLater(() -> ((AbstractButton) ((Container) reader.getComponent(0)).getComponent(7)).doClick());
        inOptionPane(pane -> {
            // The only group offered is Local.
            assertEquals("[Local]", java.util.Arrays.toString(pane.getSelectionValues()));
            pane.setInputValue("Local");
            pane.setValue(JOptionPane.OK_OPTION);
        });
        // The sleep lets the move take effect before the tree is checked.
        Thread.sleep(300);
        edt(() -> {
            assertEquals(1, root().getChildCount());
            assertEquals(channel, ((DefaultMutableTreeNode) root().getChildAt(0)).getChildAt(0));
        });
    }

    @Test
    public void theActionsTheItemsAndThePageFollowTheSelection() throws Exception {
        DefaultMutableTreeNode channel = addChannelAndGroup();
        // The delete action is taken as the third component of the reader's first child.
        AbstractButton delete = (AbstractButton) ((Container) reader.getComponent(0)).getComponent(2);
        edt(() -> {
            // Delete is enabled only while a channel is selected; selecting a group also empties
            // the table and the view.
            assertFalse(delete.isEnabled());
            select(channel);
            assertTrue(delete.isEnabled());
            reader.getFeedTable().setRowSelectionInterval(0, 0);
            // Selecting the group clears the item chosen a line before, so its text leaves the
            // view.
            select((DefaultMutableTreeNode) root().getChildAt(1));
            assertFalse(delete.isEnabled());
            assertEquals(0, reader.getFeedTable().getRowCount());
            assertFalse(((JEditorPane) reader.getHtmlBrowser()).getText().contains("About First"));
            select(channel);
            reader.removeSelectedChannel();
            assertFalse(delete.isEnabled());
            assertEquals(0, reader.getFeedTable().getRowCount());
        });
    }

    @Test
    public void groupsChannelsAndItemsAreBackAfterARestart() throws Exception {
        DefaultMutableTreeNode channel = addChannelAndGroup();
        edt(() -> {
            select(channel);
            reader.moveSelectedChannel((ChannelGroupIF) ((DefaultMutableTreeNode) root().getChildAt(1)).getUserObject());
            // A second FeedReader reads back what the first saved, so the group, its moved channel
            // and that channel's two items all return.
            DefaultMutableTreeNode restored = (DefaultMutableTreeNode) new FeedReader().getFeedTreeModel().getRoot();
            DefaultMutableTreeNode group = (DefaultMutableTreeNode) restored.getChildAt(0);
            assertEquals("Local", ((ChannelGroupIF) group.getUserObject()).getTitle());
            assertEquals(2, ((ChannelIF) ((DefaultMutableTreeNode) group.getChildAt(0)).getUserObject()).getItems().size());
        });
    }
}
