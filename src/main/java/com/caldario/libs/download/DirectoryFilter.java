/*
 * File filter that accepts only directories.
 */
package com.caldario.libs.download;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter implements FileFilter {
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
