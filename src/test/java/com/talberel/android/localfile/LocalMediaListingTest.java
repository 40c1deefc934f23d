/*
 * Writes one-byte files into picture and video folders under a temporary root, named by each
 * LocalMediaType's subdirectory. It points LocalFileHelper at those two folders, then checks each
 * kind's listing. Files of another extension are dropped and names come in descending order.
 */
package com.talberel.android.localfile;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import localfile.preview.PreviewItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The local files screen's pages: the user's saved pictures and videos, newest name first, by kind. */
public class LocalMediaListingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * mkdirs runs for every file; after the first file in a folder it changes nothing.
     */
    private File touch(File dir, String name) throws Exception {
        dir.mkdirs();
        // One byte is written so each file is non-empty; Files.write creates the file or truncates
        // it.
        return Files.write(new File(dir, name).toPath(), new byte[]{1}).toFile();
    }

    private static List<String> names(List<PreviewItem> items) {
        List<String> names = new ArrayList<>();
        // Only base names are compared, so the temporary root's path does not matter.
        for (PreviewItem item : items) names.add(new File(item.getPath()).getName());
        return names;
    }

    @Test
    public void picturesAndVideosListedFromTheirOwnFolders() throws Exception {
        File pic = new File(folder.getRoot(), LocalMediaType.PICTURE.getSubDirName());
        File movie = new File(folder.getRoot(), LocalMediaType.VIDEO.getSubDirName());
        touch(pic, "a.jpg");
        touch(pic, "c.jpg");
        touch(pic, "b.png");
        touch(movie, "x.mp4");
        touch(movie, "y.dav");
        touch(movie, "z.txt");
        LocalFileHelper.getInstance().setMediaDirs(pic.getPath(), movie.getPath());

        // Of a.jpg, c.jpg and b.png, the png is left out and the two jpgs come as c then a.
        assertEquals(List.of("c.jpg", "a.jpg"), names(LocalMediaType.PICTURE.getMediaInfos(0)));
        // Of x.mp4, y.dav and z.txt, the txt is left out and y.dav comes before x.mp4.
        assertEquals(List.of("y.dav", "x.mp4"), names(LocalMediaType.VIDEO.getMediaInfos(0)));
    }
}
