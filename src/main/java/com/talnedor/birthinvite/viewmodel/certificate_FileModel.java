/*
 * Wraps a single saved file, fixed at construction, for the creations list and its comparator.
 */
package com.talnedor.birthinvite.viewmodel;

import java.io.File;

public class certificate_FileModel {
    private final File file;

    public certificate_FileModel(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
