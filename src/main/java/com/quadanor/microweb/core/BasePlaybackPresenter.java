package com.quadanor.microweb.core;

import android.text.TextUtils;

/** The path of a page url that the micro-app configuration names sub apps by. */
class BasePlaybackPresenter {

    /**
     * The url without its scheme, host and query: "https://host/app/#/set?id=1" gives
     * "/app/#/set". Text without a scheme is taken as a path already.
     */
    static String extractPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int query = url.indexOf('?');
        String path = query == -1 ? url : url.substring(0, query);
        int scheme = path.indexOf("://");
        if (scheme != -1) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash == -1 ? "" : path.substring(slash);
        }
        return path;
    }
}
