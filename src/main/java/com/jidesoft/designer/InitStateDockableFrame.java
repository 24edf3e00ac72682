/*
 * A docking frame that can listen to its own events and record where it was last placed. After
 * installListener registers it, a hide, dock, float, autohide or autohide-showing event copies the
 * frame's current mode and dock side into its init mode and init side. All other events are
 * ignored, and uninstallListener stops the tracking. The icon used by the titled constructor is
 * looked up in DesignerIconsFactory under a key built when the class loads.
 */
package com.jidesoft.designer;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;

class InitStateDockableFrame extends DockableFrame implements DockableFrameListener {

    private static final String iconKey;
    
    static {
        // Each character is XORed with a key that cycles through five values by index; the
        // interned result is the icon key passed to DesignerIconsFactory.
        char[] chars = "".toCharArray();
        for(int i = 0, len = chars.length; i < len; i++) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 82;
                    break;
            }
            chars[i] ^= key;
        }
        
        iconKey = new String(chars).intern();
    }
    
    public InitStateDockableFrame() {}

    public InitStateDockableFrame(String title) {
        super(title, DesignerIconsFactory.getImageIcon(iconKey));
    }

    /**
     * Until this is called, placement events do not update the init state; uninstallListener
     * removes the same registration.
     */
    public void installListener() {
        addDockableFrameListener(this);
    }

    public void uninstallListener() {
        removeDockableFrameListener(this);
    }

    private void updateInitState(DockableFrameEvent e) {
        // Mode and side come from the event's frame context; when registered through
        // installListener, that frame is this one.
        setInitMode(e.getDockableFrame().getContext().getCurrentMode());
        setInitSide(e.getDockableFrame().getContext().getCurrentDockSide());
    }
    
    @Override
    public void dockableFrameAdded(DockableFrameEvent dockableFrameEvent) {}

    @Override
    public void dockableFrameRemoved(DockableFrameEvent dockableFrameEvent) {}

    @Override
    public void dockableFrameShown(DockableFrameEvent dockableFrameEvent) {}

    @Override
    public void dockableFrameHidden(DockableFrameEvent e) {
        updateInitState(e);
    }

    @Override
    public void dockableFrameDocked(DockableFrameEvent e) {
        updateInitState(e);
    }

    @Override
    public void dockableFrameFloating(DockableFrameEvent e) {
        updateInitState(e);
    }

    @Override
    public void dockableFrameAutohidden(DockableFrameEvent e) {
        updateInitState(e);
    }

    @Override
    public void dockableFrameAutohideShowing(DockableFrameEvent e) {
        updateInitState(e);
    }

    /**
     * These remaining callbacks do nothing, so activation, tab visibility, maximize, restore,
     * transfer and move events leave the init mode and side unchanged.
     */
    @Override
    public void dockableFrameActivated(DockableFrameEvent dockableFrameEvent) {}

    @Override
    public void dockableFrameDeactivated(DockableFrameEvent dockableFrameEvent) {}

    @Override
    public void dockableFrameTabShown(DockableFrameEvent dockableFrameEvent) {}

    @Override
    public void dockableFrameTabHidden(DockableFrameEvent dockableFrameEvent) {}

    @Override
    public void dockableFrameMaximized(DockableFrameEvent dockableFrameEvent) {}

    @Override
    public void dockableFrameRestored(DockableFrameEvent dockableFrameEvent) {}

    @Override
    public void dockableFrameTransferred(DockableFrameEvent dockableFrameEvent) {}

    @Override
    public void dockableFrameMoved(DockableFrameEvent dockableFrameEvent) {}
}
