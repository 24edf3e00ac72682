// Stand-in for the page list of the Swing component library the code names: the wizard's pages in
// order, each a panel with a title.
package com.jidesoft.dialog;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class PageList {

    /**
     * One page: a panel that holds the page's content, and its title.
     */
    public static class Page extends JPanel {
        private final String title;

        public Page(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    private final List<Page> pages = new ArrayList<Page>();

    public void append(Page page) {
        pages.add(page);
    }

    public Page getPage(int index) {
        return pages.get(index);
    }

    public List<String> getPageTitlesAsList() {
        List<String> titles = new ArrayList<String>();
        for (Page page : pages) {
            titles.add(page.getTitle());
        }
        return titles;
    }
}
