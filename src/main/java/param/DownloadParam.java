package param;

import java.io.Serializable;

/**
 * A record download request as PlaybackDownloadFactory builds it for a camera (HTTP, RTSP or
 * direct); StartDownloadTask hands it to the download SDK as JSON.
 */
public interface DownloadParam extends Serializable {
}
