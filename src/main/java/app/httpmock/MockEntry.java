/*
 * One recorded HTTP exchange, together with the url, method and body copied from it, a capture
 * time and an enabled flag, as written and read by HttpMockDatabase.
 */
package app.httpmock;

import androidx.annotation.Nullable;

import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.selnovel.sdk.devops.log.http.XRequestInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MockEntry
{
    public String time;
    public boolean enabled;
    public String method;
    public String url;
    public String body;
    public XHttpInfo info;

    public MockEntry()
    {

    }

    public MockEntry(XHttpInfo xInfo)
    {
        this.info = xInfo;
        this.url = xInfo.request.url;
        // The time is the moment of construction, formatted with DATE_FORMAT, and new entries
        // start enabled.
        this.time = DATE_FORMAT.format(new Date());
        XRequestInfo request = xInfo.request;
        this.method = request.method;
        this.body = request.body;
        this.enabled = true;
    }

    @Override
    public boolean equals(@Nullable Object obj)
    {
        if (obj instanceof MockEntry)
        {
            MockEntry entry1 = (MockEntry) obj;
            // Equality uses the url only, so a GET and a POST to the same url are equal.
            return entry1.url.equals(this.url);
        }
        return false;
    }

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

}
