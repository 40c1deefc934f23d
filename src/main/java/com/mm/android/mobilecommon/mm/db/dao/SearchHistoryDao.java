/*
 * Wraps an ORMLite Dao for SearchHistory rows, taken from CommonDatabaseHelper, to add, update,
 * query and delete search history. Every data method is synchronized on its own instance, and
 * getInstance builds a new instance on each call, so two instances do not block each other. Most
 * SQLExceptions are swallowed: queries then return null, deleteHistoryById returns false, and
 * writes only print a stack trace.
 */
package com.mm.android.mobilecommon.mm.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;
import com.mm.android.mobilecommon.mm.db.SearchHistory;
import com.mm.android.mobilecommon.mm.db.ormlite.CommonDatabaseHelper;

import java.sql.SQLException;
import java.util.List;

public class SearchHistoryDao {
    private Dao<SearchHistory, Integer> mHistoryDao;
    private CommonDatabaseHelper mDatabaseHelper;

    public SearchHistoryDao(Context context) {
        mDatabaseHelper = CommonDatabaseHelper.getHelper(context);
        try {
            // If getDao throws, mHistoryDao stays null for the life of this instance.
            mHistoryDao = mDatabaseHelper.getDao(SearchHistory.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new instance on each call rather than a shared one.
     */
    public static SearchHistoryDao getInstance(Context context) {
        return new SearchHistoryDao(context);
    }

    public synchronized void add(SearchHistory history) {
        try {
            mHistoryDao.create(history);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public synchronized void update(SearchHistory history) {
        try {
            mHistoryDao.update(history);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns matching rows, or null when queryType is neither -1 nor 1 or the query throws. The
     * accessType argument is compared with the deviceId column, and when it exceeds 1000000 the
     * username column must also equal loginName. For -1 the num column must also equal channelId;
     * for 1 channelId is ignored. Example: queryType 1 and accessType 2000000 filter on deviceId =
     * 2000000, username = loginName and type = 1.
     */
    public synchronized List<SearchHistory> isExistHistoryByDeviceId(int queryType, int accessType, int channelId, String loginName) {
        Where<SearchHistory, Integer> eq = null;
        List<SearchHistory> list = null;
        switch (queryType) {
            case -1:
                try {
                    if (accessType > 1000000) {
                        eq = mHistoryDao.queryBuilder().where().eq("deviceId",
                                accessType).and()
                                .eq("num", channelId).and().eq("username", loginName).and().eq("type", queryType);
                    } else {
                        eq = mHistoryDao.queryBuilder().where().eq("deviceId",
                                accessType).and()
                                .eq("num", channelId).and().eq("type", queryType);
                    }
                    list = eq.query();
                } catch (SQLException e) {
                }
                break;
            case 1:
                try {
                    if (accessType > 1000000) {
                        eq = mHistoryDao.queryBuilder().where().eq("deviceId",
                                accessType).and().eq("username", loginName)
                                .and().eq("type", queryType);
                    } else {
                        eq = mHistoryDao.queryBuilder().where().eq("deviceId",
                                accessType).and().eq("type", queryType);
                    }
                    list = eq.query();
                } catch (SQLException e) {
                }
                break;
            default:
                break;
        }
        return list;
    }

    public synchronized List<SearchHistory> queryAllHistoryOrderByTime() {
        List<SearchHistory> list = null;
        try {
            // Passing false to orderBy sorts time descending, so the newest rows come first.
            list = mHistoryDao.queryBuilder().orderBy("time", false).query();
        } catch (SQLException e) {
        }
        return list;
    }


    public synchronized List<SearchHistory> queryAllHistoryWithUserName(String username) {
        List<SearchHistory> list = null;
        try {
            // Keeps rows whose username equals the argument or is the empty string, newest first.
            list = mHistoryDao.queryBuilder().orderBy("time", false).where().eq("username", username).or().eq("username", "").query();
        } catch (SQLException e) {
        }
        return list;
    }

    public synchronized boolean deleteHistoryById(int id) {
        boolean isSuccess = false;
        try {
            // deleteById returns the number of rows removed, so a missing id gives 0 and the
            // method returns false.
            int result = mHistoryDao.deleteById(id);
            if (result > 0) {
                isSuccess = true;
            }
        } catch (SQLException e) {
        }
        return isSuccess;
    }

    public synchronized void deleteAllHistory() {
        if (mHistoryDao != null) {
            try {
                // clearTable deletes every row but keeps the table itself.
                TableUtils.clearTable(mHistoryDao.getConnectionSource(), SearchHistory.class);
            } catch (SQLException e) {
            }
        }
    }
}
