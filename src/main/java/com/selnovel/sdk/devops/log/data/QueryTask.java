/*
 * Bundles the parameters of one log query into an immutable Runnable, so the query can be handed
 * to another thread and run later. run passes every field unchanged to
 * LogDatabase.queryAndDeliver, which gets the callback for the results. The lists are stored as
 * the caller's own references, not copies, so changing them before run executes changes the query.
 */
package com.selnovel.sdk.devops.log.data;

import java.util.List;

public final class QueryTask implements Runnable {
    public final SqlCondition condition;
    public final List tags;
    public final List types;
    public final List processNames;
    public final List levels;
    public final List keywords;
    public final long minTime;
    public final long maxTime;
    public final long offset;
    public final int limit;
    public final LogDatabase.ResultCallback callback;

    public QueryTask(SqlCondition condition, List tags, List types, List processNames, List levels, List keywords, long minTime, long maxTime, long offset, int limit, LogDatabase.ResultCallback callback) {
        this.condition = condition;
        this.tags = tags;
        this.types = types;
        this.processNames = processNames;
        this.levels = levels;
        this.keywords = keywords;
        this.minTime = minTime;
        this.maxTime = maxTime;
        this.offset = offset;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Each run repeats the same query with the same arguments; the task holds no result state
        // of its own.
        LogDatabase.queryAndDeliver(this.condition, this.tags, this.types, this.processNames, this.levels, this.keywords, this.minTime, this.maxTime, this.offset, this.limit, this.callback);
    }
}
