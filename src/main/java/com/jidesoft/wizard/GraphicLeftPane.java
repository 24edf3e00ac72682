package com.jidesoft.wizard;

/**
 * Holds the wizard's flow state, which the steps pane reads. Every flow here runs in state 0.
 */
public class GraphicLeftPane {
    /**
     * Public and static, so every wizard in the JVM shares this one value.
     */
    public static int flowState = 0;
}
