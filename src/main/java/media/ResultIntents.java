/*
 * Builds a result Intent that carries the chosen media list under the extra key
 * extra_result_media, the key readers must use to get it back.
 */
package media;

import android.content.Intent;

import entity.MediaItem;

import java.util.ArrayList;

/**
 * @description: 将一个将要返回到外部Activity的Result意图创建出来便于使用
 */
public final class ResultIntents {

    public static Intent createResultIntent(ArrayList<MediaItem> selectionResult) {
        return new Intent().putParcelableArrayListExtra("extra_result_media", selectionResult);
    }
}
