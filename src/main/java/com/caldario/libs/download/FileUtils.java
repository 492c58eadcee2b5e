/*
 * Static file helpers: a stored root directory path and recursive deletion. deleteRecursively and
 * deleteAll call each other to empty a directory tree before removing the directory itself.
 */
package com.caldario.libs.download;

import java.io.File;
import java.io.FileFilter;

public class FileUtils {
    // ~ Static fields/initializers
    // =============================================
    /**
     * Line separator string. This is the value of <code>
     * System.getProperty("line.separator")</code>, and is the
     * character sequence used by the current platform to separate
     * lines in text files.
     */
    public static final String lineSeparator = System.getProperty("line.separator");
    /**
     * This class only stores and returns this value and never reads it for its own work.
     */
    private static String rootDir;

    /**
     * @return the rootDir
     */
    public static String getRootDir() {
        return rootDir;
    }

    /**
     * @param rootDir the rootDir to set
     */
    public static void setRootDir(String rootDir) {
        FileUtils.rootDir = rootDir;
    }

    /**
     * Delete a list of files and directories. Stops at the first failed
     * deletion.
     *
     * @param files a list of files to de deleted.
     * @return <code>true</code> if all files are successfully deleted.
     */
    public static boolean deleteAll(File[] files) {
        // A null array returns false, while an empty array returns true because the loop body
        // never runs.
        boolean success = false;

        if (files != null) {
            success = true;

            for (File file : files) {
                // Returns at the first entry that cannot be deleted and leaves the later entries
                // in place.
                success = deleteRecursively(file);

                if (!success) {
                    return success;
                }
            }
        }

        return success;
    }

    /**
     * Deletes all files and subdirectories under <code>file</code>, then
     * <code>file</code> itself.
     *
     * @param file The file or directory to be deleted.
     * @return <code>true</code> if <code>file</code> itself is successfully deleted.
     */
    public static boolean deleteRecursively(File file) {
        boolean success = false;

        // A path that does not exist counts as a failed deletion.
        if (!file.exists()) {
            success = false;
        } else {
            if (file.isDirectory()) {
                File[] dirs = file.listFiles();
                // The result for the children is ignored. If any child remains, deleting the
                // directory fails, because File.delete removes only empty directories, and that
                // failure is what gets returned.
                deleteAll(dirs);
            }

            success = file.delete();
        }

        return success;
    }

    /**
     * Deletes the file or directory represented by the filePath.
     *
     * @param filePath full path to the file to delete.
     * @return true if the path was deleted successfully
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return deleteRecursively(file);
    }

    // --- Filters ---
    /**
     * Filters directories.
     */
    private static FileFilter directoryFilter = new DirectoryFilter();
}
