/*
 * Builds, on the Swing event thread, a 1000 by 650 pixel frame holding a single FeedReader;
 * closing the frame disposes it rather than ending the program.
 */
import com.jidesoft.rss.FeedReader;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * A feed reader in a frame.
 */
public class FeedReaderExample {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame("Feed reader");
                frame.add(new FeedReader());
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.setSize(1000, 650);
                frame.setVisible(true);
            }
        });
    }
}
