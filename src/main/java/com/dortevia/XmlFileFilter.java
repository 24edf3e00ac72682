package com.dortevia;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and XML request files in the chooser.
 */
public class XmlFileFilter extends FileFilter {

    @Override
    public boolean accept(File file) {
        // Matching ignores case, so REQUEST.XML passes. Folders always pass so the user can browse
        // into them.
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".xml");
    }

    @Override
    public String getDescription() {
        return "XML Request Files (*.xml)";
    }
}
