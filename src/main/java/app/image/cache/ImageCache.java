package app.image.cache;

import callback.UploadCallback;
import transfer.Transfer.TransferListener;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 缓存基类，定义缓存存取文件接口
 * 
 */
@Deprecated
public interface ImageCache {

    /** 存取字节流 */
    boolean saveStream(String key, InputStream in, TransferListener listener)
            throws IOException;

    /** 存取字节流回调 */
    boolean saveStreamWithCallback(String key, InputStream in,
            TransferListener listener, UploadCallback callback)
            throws IOException;

    /** 存取Bitmap */
    boolean saveBitmap(String key, Bitmap bitmap) throws IOException;

    /** 外部查询缓存是否存在 */
    File get(String key);
    
}
