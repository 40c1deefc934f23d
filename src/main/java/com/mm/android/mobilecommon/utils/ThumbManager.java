package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.ThreadPool;
import com.mm.android.mobilecommon.widget.combinebitmap.listener.OnProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of the favourite groups for the preview's group list, nowhere in the tree: written from
 * the preview's calls. A group's thumbnail is its channels' cover images (the play module's snapshot
 * of each channel) combined in a grid of up to four; a channel without a cover gets the given
 * default bitmap, or stays blank. Finished thumbnails are kept by group.
 */
public class ThumbManager {

    private static final int MAX_CELLS = 4;
    private static final int THUMB_SIZE = 240;
    private static final ThumbManager INSTANCE = new ThumbManager();

    private final SparseArray<Bitmap> favBitmaps = new SparseArray<>();
    private Context context;

    private ThumbManager() {
    }

    public static ThumbManager getInstace() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Makes the group's thumbnail on the combined bitmaps' pool and reports start and end on the
     * handler's thread, the end with the group's id.
     */
    public void makeThumbForPreview(final Handler handler, final Bitmap defaultBitmap, final Group group, final OnProgressListener listener) {
        if (group == null) {
            return;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                makeThumb(handler, defaultBitmap, group, listener);
            }
        });
    }

    private void makeThumb(Handler handler, Bitmap defaultBitmap, final Group group, final OnProgressListener listener) {
        post(handler, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onThumbStart();
                }
            }
        });
        List<Bitmap> covers = new ArrayList<>();
        List<Group.FavoriteChannel> channels = group.getFavoriteChannelList();
        if (channels != null) {
            for (Group.FavoriteChannel channel : channels) {
                if (covers.size() == MAX_CELLS) {
                    break;
                }
                covers.add(loadCover(channel, defaultBitmap));
            }
        }
        final Bitmap thumb = combine(covers);
        post(handler, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onThumbComplete(group.getGroupId(), thumb);
                }
            }
        });
    }

    public void putFavBitmap(int key, Bitmap bitmap) {
        synchronized (favBitmaps) {
            favBitmaps.put(key, bitmap);
        }
    }

    private static Bitmap loadCover(Group.FavoriteChannel channel, Bitmap defaultBitmap) {
        String path = null;
        try {
            path = channel.getCoverPath();
        } catch (RuntimeException e) {
            LogHelper.e("ThumbManager", e.getMessage(), null);
        }
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Bitmap cover = BitmapFactory.decodeFile(path);
            if (cover != null) {
                return cover;
            }
        }
        return defaultBitmap;
    }

    /** One cover fills the thumbnail; two to four share it as a 2x2 grid. */
    private static Bitmap combine(List<Bitmap> covers) {
        Bitmap thumb = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumb);
        int columns = covers.size() > 1 ? 2 : 1;
        int cell = THUMB_SIZE / columns;
        for (int i = 0; i < covers.size(); i++) {
            Bitmap cover = covers.get(i);
            if (cover == null) {
                continue;
            }
            int left = (i % columns) * cell;
            int top = (i / columns) * cell;
            canvas.drawBitmap(cover, null, new Rect(left, top, left + cell, top + cell), null);
        }
        return thumb;
    }

    private static void post(Handler handler, Runnable task) {
        if (handler != null) {
            handler.post(task);
        } else {
            task.run();
        }
    }
}
