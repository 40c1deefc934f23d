package com.selnovel.sdk.devops.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.sdk.devops.log.data.LogDatabase;
import com.selnovel.sdk.devops.log.http.HttpLogItem;
import com.selnovel.sdk.devops.log.http.mock.HttpMockListActivity;
import com.selnovel.sdk.devops.util.FileExplorerActivity;
import com.selnovel.sdk.devops.util.files.browser.DbViewActivity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * The DevOps console of a test build: its log list shows what the log store holds, its menu opens
 * the HTTP mock list, and the file explorer opens a database file in the database viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class DevOpsConsoleTest {

    @Test
    public void consoleListsTheLogsAndOpensTheMockListAndTheDatabaseViewer() throws Exception {
        try (ActivityController<MainActivity> main = AppStart.start()) {
            LogDatabase.getInstance().insertAsync(System.currentTimeMillis(), "com.zalletia", 4, "HTTP", "OkHttp",
                    "{\"request\":{\"method\":\"GET\",\"url\":\"https://api-eu.example.com/v1/devices\"}}");
            LogDatabase.getInstance().insertAsync(System.currentTimeMillis(), "com.zalletia", 4, "CODE", "Play", "camera offline");
            // The inserts run on the store's write thread: wait until the rows stand.
            AppStart.await(() -> LogDatabase.listProcessNames(-1, 0).contains("com.zalletia"));

            LogConsoleActivity console = Robolectric.buildActivity(LogConsoleActivity.class).setup().get();
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && console.logItems.isEmpty(); ) {
                // The search waits half a second after the screen opens and runs off the main thread.
                SystemClock.sleep(50);
                Thread.sleep(20);
                AppStart.idle();
            }
            assertEquals("camera offline", console.logItems.get(0).getContent());
            // The share menu's Postman entry exports an HTTP record as a collection named after its host.
            JSONObject postman = new JSONObject(((HttpLogItem) console.logItems.get(1)).toPostmanJson());
            assertEquals("api-eu.example.com", postman.getJSONObject("info").getString("name"));
            assertEquals("api-eu", postman.getJSONArray("item").getJSONObject(0).getJSONObject("request")
                    .getJSONObject("url").getJSONArray("host").getString(0));

            console.onClickMore(null);
            Intent mocks = shadowOf(console).getNextStartedActivity();
            assertEquals(HttpMockListActivity.class.getName(), mocks.getComponent().getClassName());
            Robolectric.buildActivity(HttpMockListActivity.class, mocks).setup();

            File db = console.getDatabasePath("LogDataV1.db");
            FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class,
                    new Intent().putExtra(FileExplorerActivity.KEY_TARGET_DIR, db.getParentFile())).setup().get();
            AppStart.idle();
            // The database file is looked for by name in the explorer and its row is tapped.
            ((TextView) explorer.findViewById(common.Ids.et_search)).setText("LogData");
            AppStart.idle();
            RecyclerView rows = explorer.findViewById(common.Ids.recycler_view);
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                rows.scrollToPosition(i);
                View row = laidOut(rows).getChildAt(0);
                if (db.equals(row.getTag())) row.performClick();
            }
            Intent viewer = shadowOf(explorer).getNextStartedActivity();
            assertEquals(DbViewActivity.class.getName(), viewer.getComponent().getClassName());
            DbViewActivity viewerScreen = Robolectric.buildActivity(DbViewActivity.class, viewer).setup().get();
            // The table is looked for by name in the viewer's list.
            ((TextView) viewerScreen.findViewById(res.Ids.searchInput)).setText("LogTable");
            RecyclerView tables = laidOut(viewerScreen.findViewById(res.Ids.tableList));
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < tables.getChildCount(); i++) {
                names.append(((TextView) tables.getChildAt(i).findViewById(res.Ids.itemText)).getText()).append(' ');
            }
            assertTrue(names.toString(), names.toString().contains("LogTable"));
        }
    }

    @Test
    public void explorerOpensAFileWhileACopyIsPendingAndStepsBackOneFolderFromAnEmptyOne() throws Exception {
        try (ActivityController<MainActivity> main = AppStart.start()) {
            File top = new File(main.get().getFilesDir(), "explorer");
            File empty = new File(top, "logs/old");
            assertTrue(empty.mkdirs());
            File note = new File(top, "note.txt");
            assertTrue(note.createNewFile());
            FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class,
                    new Intent().putExtra(FileExplorerActivity.KEY_TARGET_DIR, top)).setup().get();
            AppStart.idle();
            RecyclerView rows = explorer.findViewById(common.Ids.recycler_view);

            // The folder logs is to be copied (its menu's third entry), and then the file is tapped:
            // it is opened, not listed as a folder, so the listing stays.
            row(rows, empty.getParentFile()).performLongClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            row(rows, note).performClick();
            assertEquals(2, rows.getAdapter().getItemCount());

            // Into logs, into its empty folder old (a paste target), and back: back shows logs again.
            row(rows, empty.getParentFile()).performClick();
            row(rows, empty).performClick();
            assertEquals(0, rows.getAdapter().getItemCount());
            explorer.onBackPressed();
            assertFalse(explorer.isFinishing());
            assertEquals(1, rows.getAdapter().getItemCount());
            row(rows, empty);
        }
    }

    /** The row that shows the file. */
    private static View row(RecyclerView rows, File file) {
        AppStart.idle();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            laidOut(rows);
            for (int c = 0; c < rows.getChildCount(); c++) {
                if (file.equals(rows.getChildAt(c).getTag())) return rows.getChildAt(c);
            }
        }
        throw new AssertionError(file + " is not listed");
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }
}
