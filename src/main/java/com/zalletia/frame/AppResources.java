package com.zalletia.frame;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class AppResources {
    public static final class ResIds {
        public static final int btn_not_now = com.zalletia.R.id.btn_not_now;
        public static final int btn_start_migration = com.zalletia.R.id.btn_start_migration;
    }
    public static final class layout {
        public static final int dialog_data_migration_intro = com.zalletia.R.layout.dialog_data_migration_intro;
    }
}
