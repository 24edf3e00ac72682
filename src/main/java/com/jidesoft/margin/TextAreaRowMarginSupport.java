/*
 * Adapts a JTextArea to the row-margin support, treating each line as a row. All lines share one
 * height taken from the text area's font metrics, so row and pixel positions convert by
 * multiplying or dividing by that height after offsetting by the scroll pane's view position.
 * scrollTo selects whole lines by setting the caret as an anchor and moving it to the far end,
 * keeping the drag direction. Installing listeners hooks a document listener and a "document"
 * property listener that forward changes to the model-changed callback and move the document
 * listener when the document is replaced.
 */
package com.jidesoft.margin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class TextAreaRowMarginSupport extends AbstractRowMarginSupport {
    protected JTextArea _textArea;
    private DocumentListener documentListener;
    private PropertyChangeListener propertyChangeListener;

    public TextAreaRowMarginSupport(JTextArea textArea, JScrollPane scrollPane) {
        super(scrollPane);
        _textArea = textArea;
    }

    @Override
    public int getRowCount() {
        return _textArea.getLineCount();
    }

    @Override
    public void scrollTo(int firstRow, int lastRow, boolean switchRowsOnly) {
        try {
            if (firstRow <= lastRow) {
                // selection direction is from top to down
                if (lastRow >= _textArea.getLineCount()) {
                    // Clamps to the last line so getLineEndOffset gets a valid line, e.g. with 10
                    // lines a lastRow of 12 becomes 9.
                    lastRow = _textArea.getLineCount() - 1;
                }
                if (switchRowsOnly) {
                    _textArea.setCaretPosition(_textArea.getLineStartOffset(firstRow));
                    _textArea.moveCaretPosition(_textArea.getLineEndOffset(lastRow));
                }
                else {
                    // Without a selection the caret only moves to the end of the last line, which
                    // scrolls it into view.
                    _textArea.setCaretPosition(_textArea.getLineEndOffset(lastRow));
                }
            }
            else {
                // selection direction is from down to top
                if (firstRow >= _textArea.getLineCount()) {
                    // Same clamp as above, applied to firstRow, which is the lower end when
                    // dragging upward.
                    firstRow = _textArea.getLineCount() - 1;
                }
                if (switchRowsOnly) {
                    // The anchor is the end of the lower line and the caret moves to the start of
                    // the upper line, so the caret ends at the top.
                    _textArea.setCaretPosition(_textArea.getLineEndOffset(firstRow));
                    _textArea.moveCaretPosition(_textArea.getLineStartOffset(lastRow));
                }
                else {
                    _textArea.setCaretPosition(_textArea.getLineStartOffset(lastRow));
                }
            }
        }
        catch (BadLocationException e) {
            // do nothing
        }
        // Focus is requested even when an offset lookup fails, so the caret and selection are
        // visible.
        _textArea.requestFocus();
    }

    @Override
    public int getRowHeight(int rowIndex) {
        // rowIndex is ignored: every line has the font's line height.
        return _textArea.getFontMetrics(_textArea.getFont()).getHeight();
    }

    @Override
    public int positionToRow(int y) {
        int viewPosition = getViewPosition();
        return (viewPosition + y) / getRowHeight(0);
    }

    @Override
    public int rowToPosition(int row) {
        int viewPosition = getViewPosition();
        return getRowHeight(0) * row - viewPosition;
    }

    @Override
    public int getBaselineAdjustment() {
        // Passed to RowNumberMargin, which adds it to the computed text baseline.
        return 2;
    }

    @Override
    public void installListeners(MarginSupport.RepaintCallback repaintCallback, MarginSupport.ModelChangedCallback modelChangedCallback) {
        super.installListeners(repaintCallback, modelChangedCallback);
        // Without a callback only the base class listeners are installed.
        if (modelChangedCallback == null) return;

        if (documentListener == null) {
            // Inserts, removes and attribute changes are all forwarded, so any edit that may
            // change the line count reaches the margin.
            documentListener = new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    modelChangedCallback.modelChanged(e);
                }

                public void removeUpdate(DocumentEvent e) {
                    modelChangedCallback.modelChanged(e);
                }

                public void changedUpdate(DocumentEvent e) {
                    modelChangedCallback.modelChanged(e);
                }
            };
        }
        if (propertyChangeListener == null) {
            propertyChangeListener = new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    Object old = evt.getOldValue();
                    // Moves the document listener from the replaced document to the new one.
                    if (old instanceof Document) {
                        ((Document) old).removeDocumentListener(documentListener);
                    }
                    Object newValue = evt.getNewValue();
                    if (newValue instanceof Document) {
                        ((Document) newValue).addDocumentListener(documentListener);
                    }
                    // The new document may have a different line count, so the margin is told
                    // after the swap.
                    modelChangedCallback.modelChanged(evt);
                }
            };
        }
        _textArea.addPropertyChangeListener("document", propertyChangeListener);
        Document document = _textArea.getDocument();
        // The property listener is already installed, so a document set later still gets the
        // document listener.
        if (document == null) return;
        document.addDocumentListener(documentListener);
    }

    @Override
    public void uninstallListeners(MarginSupport.RepaintCallback repaintCallback, MarginSupport.ModelChangedCallback modelChangedCallback) {
        if (propertyChangeListener != null) {
            _textArea.removePropertyChangeListener("document", propertyChangeListener);
        }

        // Guards against a text area with no document at uninstall time.
        if (documentListener != null && _textArea.getDocument() != null) {
            _textArea.getDocument().removeDocumentListener(documentListener);
        }
        super.uninstallListeners(repaintCallback, modelChangedCallback);
    }
}
