package imagecache;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import processing.FileProcessor;
import utils.IoUtils;

/**
 * Implementation of this interface should save image files,
 * received as images loader result.<br />
 *
 */
@Deprecated
public interface ImageCache {

    /**
     * Save image {@link Bitmap} stream into cache by specified unique image {@link String}
     *
     * @param imageUri    Original image URI
     * @param imageStream {@link InputStream} stream of image bitmap to save
     * @param listener    {@linkplain IoUtils.ProgressListener Listener} of saving progress
     * @return <b>true</b> - if file was saved successfully; <b>false</b> - if save was failed.
     * @throws IOException
     */

    public boolean save(String imageUri, InputStream imageStream, IoUtils.ProgressListener listener) throws IOException;

    /**
     * Save image {@link Bitmap} into cache by specified unique image {@link String}
     *
     * @param imageUri Original image URI
     * @param bitmap   {@link Bitmap Bitmap} to save
     * @return <b>true</b> - if file was saved successfully; <b>false</b> - if save was failed.
     * @throws IOException
     */

    public boolean saveBitmap(String imageUri, Bitmap bitmap) throws IOException;

    /**
     * Save image stream into cache by specified unique image {@link String}
     *
     * @param imageUri  Original image URI
     * @param bitmap    {@link InputStream} stream of image to save
     * @param listener  Listener of saving progress
     * @param processor 图片处理器
     * @return true if saving success, otherwise false
     * @throws IOException
     */
    public boolean saveWithProgress(String imageUri, InputStream bitmap, IoUtils.ProgressListener listener, FileProcessor processor) throws IOException;

    /**
     * Returns file object by unique image {@link String}
     *
     * @param imageUri Original image URI
     * @return File object
     */
    public File get(String imageUri);

}
