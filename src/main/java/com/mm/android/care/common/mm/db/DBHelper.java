package com.mm.android.care.common.mm.db;

/**
 * This app variant's name for the phone database (com.mm.android.mobilecommon.mm.db.DBHelper,
 * which holds it): instance() gives the one shared helper.
 */
public class DBHelper extends com.mm.android.mobilecommon.mm.db.DBHelper {
}
