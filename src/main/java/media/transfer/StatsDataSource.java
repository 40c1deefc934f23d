/*
 * Wraps another DataSource and forwards each call to it, counting the bytes its reads return and
 * recording the URI and response headers of the last open. The byte count runs across opens and
 * closes until resetBytesRead zeroes it.
 */
package media.transfer;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class StatsDataSource implements DataSource {

    private final DataSource upstream;
    private long bytesRead;
    private Uri lastUri;
    private Map<String, List<String>> lastResponseHeaders;

    public StatsDataSource(DataSource upstream) {
        this.upstream = com.google.android.exoplayer2.util.a_2.e(upstream);
        lastUri = Uri.EMPTY;
        lastResponseHeaders = Collections.EMPTY_MAP;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // The requested URI and empty headers are stored before the upstream open, so if that open
        // throws, these fields describe the failed request rather than an earlier one.
        lastUri = dataSpec.uri;
        lastResponseHeaders = Collections.emptyMap();
        long open = upstream.open(dataSpec);
        // Once the upstream is open, the URI and headers it reports replace the requested ones.
        this.lastUri = com.google.android.exoplayer2.util.a_2.e(getUri());
        this.lastResponseHeaders = getResponseHeaders();
        return open;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        com.google.android.exoplayer2.util.a_2.e(transferListener);
        upstream.addTransferListener(transferListener);
    }

    public long getBytesRead() {
        return bytesRead;
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }

    public Uri getLastUri() {
        return lastUri;
    }

    public Map<String, List<String>> getLastResponseHeaders() {
        return lastResponseHeaders;
    }

    public void resetBytesRead() {
        this.bytesRead = 0L;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    @Nullable
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = upstream.read(buffer, offset, length);
        // A result of -1 marks end of input and is not added. Reads of 100, then 50, then -1 leave
        // the count at 150.
        if (read != -1) {
            bytesRead += read;
        }
        return read;
    }
}
