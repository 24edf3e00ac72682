/*
 * Builds the two bean introspectors for DefaultDockableBarManager and CommandBar, and registers
 * the enum converters, renderers and editors that some of their int properties use. All setup runs
 * once, in the static initializer, when the class is first used. The property-name arrays are
 * filled first and the introspectors are built from them. Each converter is then registered with
 * ObjectConverterManager, CellRendererManager and CellEditorManager under its own context, and
 * that context is attached to a property. initIntrospector hands both introspectors to
 * IntrospectorManager. Every literal passes through prepare and then decode before use.
 */
package com.jidesoft.designer;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.DefaultDockableBarManager;
import com.jidesoft.converter.EnumConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.ContextSensitiveCellRenderer;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EnumCellEditor;
import com.jidesoft.grid.TextFieldCellEditor;
import com.jidesoft.introspector.BeanIntrospector;
import com.jidesoft.introspector.BeanProperty;
import com.jidesoft.introspector.IntrospectorManager;

import java.beans.IntrospectionException;

import javax.swing.CellEditor;

/**
 * setup BeanIntrospector, CellRenderer and CellEditor to be used by DockableBar, DockableBarManager and CommandBar.
 */
class DockableBarIntrospectorSetup {

    /**
     * Passed to the manager introspector's constructor, so the static initializer fills it before
     * building that introspector.
     */
    public static final String[] DOCKABLE_BAR_MANAGER_PROPERTIES;

    public static final String[] DOCKABLE_BAR_PROPERTIES;

    /**
     * Not final: it stays null if BeanIntrospector construction throws, because the catch below
     * only prints the trace.
     */
    public static BeanIntrospector DOCKABLE_BAR_MANAGER_INTROSPECTOR;

    public static BeanIntrospector DOCKABLE_BAR_INTROSPECTOR;

    /**
     * Holds the labels and context names that the converters pick by index, so reordering entries
     * changes which label goes with which value.
     */
    private static final String[] strings;

    static {
        // Must be filled before the try block indexes into it for converter names and labels.
        strings = new String[]{
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare(""))};

        DOCKABLE_BAR_MANAGER_PROPERTIES = new String[]{
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare(""))};

        DOCKABLE_BAR_PROPERTIES = new String[]{
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare(""))};

        // One catch covers every step, so a failure while building either introspector skips all
        // the converter and editor registrations after it.
        try {
            DOCKABLE_BAR_MANAGER_INTROSPECTOR = new BeanIntrospector(DefaultDockableBarManager.class,
                DOCKABLE_BAR_MANAGER_PROPERTIES);
            DOCKABLE_BAR_INTROSPECTOR = new BeanIntrospector(CommandBar.class, DOCKABLE_BAR_PROPERTIES);

            // Both introspectors exist only if the constructors above returned, so the getProperty
            // calls here run on built objects.
            DOCKABLE_BAR_MANAGER_INTROSPECTOR.getProperty(decode(prepare(""))).setAutoIntrospect(true);
            DOCKABLE_BAR_INTROSPECTOR.getProperty(decode(prepare(""))).setAutoIntrospect(true);
            final BeanProperty dockableBarProperty = DOCKABLE_BAR_INTROSPECTOR.getProperty(decode(prepare("")));
            dockableBarProperty.addDependingProperty(new String[]{decode(prepare(""))});

            // Maps the ints 1, 2, 4 and 8 to four labels, with 1 as the default. Each value is a
            // distinct power of two, so no sum of two of them equals a third, e.g. 1 + 4 = 5.
            final EnumConverter sideConverter = new EnumConverter(strings[7], int.class, new Object[]{1, 2, 4, 8},
                new String[]{strings[6], strings[3], strings[9], strings[2]}, 1);
            // Registering under the converter's own context limits it to properties that name that
            // context, not to every int.
            ObjectConverterManager.registerConverter(sideConverter.getType(), sideConverter, sideConverter.getContext());
            final EnumCellEditor sideEditor = new EnumCellEditor(sideConverter);
            CellRendererManager.registerRenderer(sideConverter.getType(), new ContextSensitiveCellRenderer(), sideEditor.getContext());
            // Each create call returns a new editor, but all of them share the one converter
            // instance.
            CellEditorManager.registerEditor(sideConverter.getType(), new CellEditorFactory() {
                @Override
                public CellEditor create() {
                    return new EnumCellEditor(sideConverter);
                }
            }, sideEditor.getContext());
            // Attaching both contexts to the property is what makes the converter, renderer and
            // editor lookups above find them for it.
            DOCKABLE_BAR_INTROSPECTOR.getProperty(decode(prepare(""))).setConverterContext(sideConverter.getContext());
            DOCKABLE_BAR_INTROSPECTOR.getProperty(decode(prepare(""))).setEditorContext(sideEditor.getContext());

            // Offers the values 0 to 3 in order, with 0 as the default.
            final EnumConverter dockModeConverter = new EnumConverter(strings[0], int.class, new Object[]{0, 1, 2, 3},
                new String[]{strings[11], strings[4], strings[8], strings[10]}, 0);
            ObjectConverterManager.registerConverter(dockModeConverter.getType(), dockModeConverter, dockModeConverter.getContext());
            final EnumCellEditor dockModeEditor = new EnumCellEditor(dockModeConverter);
            CellRendererManager.registerRenderer(sideConverter.getType(), new ContextSensitiveCellRenderer(), dockModeEditor.getContext());
            CellEditorManager.registerEditor(dockModeConverter.getType(), new CellEditorFactory() {
                @Override
                public CellEditor create() {
                    return new EnumCellEditor(dockModeConverter);
                }
            }, dockModeEditor.getContext());
            DOCKABLE_BAR_INTROSPECTOR.getProperty(decode(prepare(""))).setConverterContext(dockModeConverter.getContext());
            DOCKABLE_BAR_INTROSPECTOR.getProperty(decode(prepare(""))).setEditorContext(dockModeEditor.getContext());

            // Offers only the two values 0 and 6, with 0 as the default, so any other int has no
            // label here.
            final EnumConverter frameStateConverter = new EnumConverter(strings[13], int.class, new Object[]{0, 6},
                new String[]{strings[5], strings[1]}, 0);
            ObjectConverterManager.registerConverter(frameStateConverter.getType(), frameStateConverter, frameStateConverter.getContext());
            final EnumCellEditor frameStateEditor = new EnumCellEditor(frameStateConverter);
            CellRendererManager.registerRenderer(sideConverter.getType(), new ContextSensitiveCellRenderer(),
                frameStateEditor.getContext());
            CellEditorManager.registerEditor(frameStateConverter.getType(), new CellEditorFactory() {
                @Override
                public CellEditor create() {
                    return new EnumCellEditor(frameStateConverter);
                }
            }, frameStateEditor.getContext());
            // This converter goes on the manager introspector, unlike the two before it, which go
            // on the bar introspector.
            DOCKABLE_BAR_MANAGER_INTROSPECTOR.getProperty(decode(prepare(""))).setConverterContext(frameStateConverter.getContext());
            DOCKABLE_BAR_MANAGER_INTROSPECTOR.getProperty(decode(prepare(""))).setEditorContext(frameStateEditor.getContext());

            // Built from the side converter's context and named by strings[12], then registered
            // for int.class under its own context.
            FlagsConverter converter = new FlagsConverter(strings[12], sideConverter.getContext());
            ObjectConverterManager.registerConverter(int.class, converter, converter.getContext());
            // Shares the name strings[12] with the converter's context, so one name ties the
            // property below to both.
            final EditorContext editorContext = new EditorContext(strings[12]);
            CellRendererManager.registerRenderer(int.class, new ContextSensitiveCellRenderer(int.class), editorContext);
            // Edits through a plain int text field instead of an enum drop-down.
            CellEditorManager.registerEditor(int.class, new CellEditorFactory() {
                @Override
                public CellEditor create() {
                    return new TextFieldCellEditor(int.class);
                }
            }, editorContext);
            DOCKABLE_BAR_INTROSPECTOR.getProperty(decode(prepare(""))).setConverterContext(converter.getContext());
            DOCKABLE_BAR_INTROSPECTOR.getProperty(decode(prepare(""))).setEditorContext(editorContext);
        }
        catch (IntrospectionException e) {
            // The exception is only printed, so class initialization still completes and the
            // introspector fields keep whatever was assigned before the failure, possibly null.
            e.printStackTrace();
        }
    }

    /**
     * Calling this static method first runs the static initializer, so the introspectors are
     * already built, or left null on failure, when they are registered.
     */
    public static void initIntrospector() {
        IntrospectorManager.registerIntrospector(DefaultDockableBarManager.class, DOCKABLE_BAR_MANAGER_INTROSPECTOR);
        IntrospectorManager.registerIntrospector(CommandBar.class, DOCKABLE_BAR_INTROSPECTOR);
    }

    // First step of unmasking a literal: a literal shorter than two chars gets its first char XORed up front.
    private static char[] prepare(String text) {
        // toCharArray returns a new array, so the in-place XORs here and in decode never touch the
        // literal itself.
        char[] chars = text.toCharArray();
        // A single char is XORed with 0x4a (74), which is also the key decode applies at index 0,
        // so the two cancel: 'a' becomes 'a'^74 here and ('a'^74)^74 = 'a' after decode.
        if (chars.length < 2) {
            chars[0] ^= 0x4a;
        }
        return chars;
    }

    // Second step of unmasking a literal: XORs every char with a key that repeats every five positions.
    private static String decode(char[] chars) {
        // The key is picked by position: i%5 of 0, 1, 2, 3, 4 gives 74, 63, 38, 6, 74, so index 7
        // gives 7%5 = 2 and key 38. XOR is its own inverse, so applying the same keys twice
        // restores the input.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 74;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern returns the pooled instance, so equal results share one String object.
        return new String(chars).intern();
    }
}
