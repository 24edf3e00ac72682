/*
 * Gives row supports their scroll pane, a view position read from its viewport, pass-through
 * defaults for baseline and row mapping, and one viewport change listener that forwards every
 * scroll or view resize to the margin's repaint callback.
 */
package com.jidesoft.margin;

import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base of the row supports: the margin repaints whenever the viewport scrolls or its view
 * resizes.
 */
public abstract class AbstractRowMarginSupport implements RowMarginSupport {
    protected JScrollPane _scrollPane;
    /**
     * Made on the first install and kept, so removal finds the same instance; it goes on calling
     * the repaint callback of that first install.
     */
    private ChangeListener viewportListener;

    public AbstractRowMarginSupport(JScrollPane scrollPane) {
        _scrollPane = scrollPane;
    }

    /**
     * The vertical position of the viewport's view.
     */
    public int getViewPosition() {
        return _scrollPane.getViewport().getViewPosition().y;
    }

    @Override
    public int getBaselineAdjustment() {
        return 0;
    }

    @Override
    public int visualRowToActualRow(int visualRow) {
        // Visual rows are taken to be actual rows unless a subclass maps them otherwise.
        return visualRow;
    }

    @Override
    public void installListeners(final MarginSupport.RepaintCallback repaintCallback, MarginSupport.ModelChangedCallback modelChangedCallback) {
        if (viewportListener == null) {
            viewportListener = new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    repaintCallback.repaint();
                }
            };
        }
        _scrollPane.getViewport().addChangeListener(viewportListener);
    }

    @Override
    public void uninstallListeners(MarginSupport.RepaintCallback repaintCallback, MarginSupport.ModelChangedCallback modelChangedCallback) {
        if (viewportListener != null) {
            _scrollPane.getViewport().removeChangeListener(viewportListener);
        }
    }
}
