/*
 * Wraps another BitmapCache so that storing a bitmap first evicts an existing entry whose key the
 * supplied comparator rates equal to the new key (compare returns 0). This keeps one image per
 * group of equivalent keys. Reads, removals, clearing and key listing pass straight to the wrapped
 * cache.
 */
package cache.dedup;

import android.graphics.Bitmap;

import cache.BitmapCache;

import java.util.Collection;
import java.util.Comparator;

/**
 * 缓存代理器（通过 Decorator 模式实现功能扩展, 
 * 帮助 BitmapCache 实现类 去重, 保证图片唯一性）
 */
public class KeyDedupCache implements BitmapCache {
    private final BitmapCache delegate;
    private final Comparator<String> keyComparator;

    public KeyDedupCache(final BitmapCache delegate,
                         final Comparator<String> keyComparator) {
        this.delegate = delegate;
        this.keyComparator = keyComparator;
    }

    @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }

    @Override
    public boolean put(final String key,
                       final Bitmap bitmap) {
        synchronized (delegate) {
            final String similarKey = getSimilarKey(key);
            if (similarKey != null) {
               delegate.remove(similarKey);
            }
        }

        return delegate.put(key, bitmap);
    }

    /**
     * Scans the wrapped cache's keys in iteration order and returns the first equivalent key, or
     * null if none matches. At most one key is evicted per put.
     */
    private String getSimilarKey(final String key) {
        for (final String existKey : delegate.keys()) {
            if (this.keyComparator.compare(key, existKey) == 0) {
                return existKey;
            }
        }
        
        return null;
    }

    @Override
    public void remove(String key) {
        delegate.remove(key);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }
}
