/*
 * Reads from an upstream DataSource and copies each chunk it returns into a sink, opening the sink
 * with the request and closing it with the source. bytesRemaining tracks how much of the reported
 * length is still to come, so reads stop at that length.
 */
package media.transfer;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class TeeDataSource implements DataSource {

    private final DataSource upstream;
    private final PlayConstants sink;
    private boolean opened;
    private long bytesRemaining;

    public TeeDataSource(DataSource upstream, PlayConstants dataSink) {
        this.upstream = com.google.android.exoplayer2.util.a_2.e(upstream);
        sink = com.google.android.exoplayer2.util.a_2.e(dataSink);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        long open = upstream.open(dataSpec);
        this.bytesRemaining = open;
        // A zero-length open returns at once without opening the sink, and read then answers -1
        // straight away.
        if (open == 0) {
            return 0L;
        }
        // An unbounded request is narrowed to the length the upstream reported.
        if (dataSpec.h == -1 && open != -1) {
            dataSpec = dataSpec.subrange(0L, open);
        }
        // Set before the sink opens, so close still closes the sink if its open throws.
        this.opened = true;
        sink.open(dataSpec);
        return this.bytesRemaining;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        com.google.android.exoplayer2.util.a_2.e(transferListener);
        upstream.addTransferListener(transferListener);
    }

    @Override
    public void close() throws IOException {
        try {
            upstream.close();
        } finally {
            // The finally block closes the sink even when the upstream close throws, and clearing
            // the flag keeps a later close from closing the sink again.
            if (opened) {
                opened = false;
                sink.close();
            }
        }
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
        long remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1;
        }
        int read = upstream.read(buffer, offset, length);
        if (read > 0) {
            sink.write(buffer, offset, read);
            long currentRemaining = this.bytesRemaining;
            // A length of -1 is unknown and is never counted down. With 1000 reported, reads of
            // 400 and 600 bring it to 0, and the next read returns -1 without calling upstream.
            if (currentRemaining != -1) {
                this.bytesRemaining = currentRemaining - read;
            }
        }
        return read;
    }
}
