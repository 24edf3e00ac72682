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
    private ChangeListener _viewportListener;

    public AbstractRowMarginSupport(JScrollPane scrollPane) {
        _scrollPane = scrollPane;
    }

    /**
     * The vertical position of the viewport's view.
     */
    public int getViewPosition() {
        return _scrollPane.getViewport().getViewPosition().y;
    }

    public int getBaselineAdjustment() {
        return 0;
    }

    public int visualRowToActualRow(int visualRow) {
        return visualRow;
    }

    public void installListeners(final MarginSupport.RepaintCallback repaintCallback, MarginSupport.ModelChangedCallback modelChangedCallback) {
        if (repaintCallback == null) return;
        if (_viewportListener == null) {
            _viewportListener = new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    repaintCallback.repaint();
                }
            };
        }
        _scrollPane.getViewport().addChangeListener(_viewportListener);
    }

    public void uninstallListeners(MarginSupport.RepaintCallback repaintCallback, MarginSupport.ModelChangedCallback modelChangedCallback) {
        if (_viewportListener != null) {
            _scrollPane.getViewport().removeChangeListener(_viewportListener);
        }
    }
}
