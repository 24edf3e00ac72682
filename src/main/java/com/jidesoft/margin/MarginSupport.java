package com.jidesoft.margin;

/**
 * Connects a margin to the component it stands beside: the support tells the margin when to
 * repaint and when the component's model changed.
 */
public interface MarginSupport {
    /**
     * Called when the margin must repaint, such as when the view scrolls.
     */
    interface RepaintCallback {
        void repaint();
    }

    /**
     * Called when the component's model changed, with the event that told of it.
     */
    interface ModelChangedCallback {
        void modelChanged(Object event);
    }

    void installListeners(RepaintCallback repaintCallback, ModelChangedCallback modelChangedCallback);

    void uninstallListeners(RepaintCallback repaintCallback, ModelChangedCallback modelChangedCallback);
}
