/*
 * Passes the given File to the k_2 superclass constructor and adds nothing else.
 */
package app.fileloader;

import java.io.File;

import t0.k_2;

public class LocalFileFetcher extends k_2<File> {
    public LocalFileFetcher(File data) {
        super(data);
    }
}
