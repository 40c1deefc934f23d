/*
 * Implements f_2 for File models: a accepts every file, and b wraps the given file in a
 * LocalFileFetcher, ignoring width, height and options.
 */
package app.fileloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import n0.e;
import n0.f_2;

public class FileLoaderFactory implements f_2<File, File> {
    @Override
    public Resource<File> b(@NonNull File model, int width, int height, @NonNull e options) {
        return new LocalFileFetcher(model);
    }

    @Override
    public boolean a(@NonNull File model, @NonNull e options) {
        return true;
    }
}
