/*
 * Callbacks for the start, end and abort of a transfer, and for each batch of bytes moved. Every
 * call receives the source, its DataSpec and a network flag.
 */
package media.transfer;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public interface TransferListener {
    void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork);

    void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork);

    void onTransferAborted(DataSource source, DataSpec dataSpec, boolean isNetwork);
}
