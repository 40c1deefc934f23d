/*
 * Plain mutable set of public settings that QrScanner fills and passes to MLCameraScanner.
 * autoFocus and continuousScan default to true, but QrScanner overwrites both from its Builder.
 */
package qrscan;

import android.content.Context;
import android.util.Size;

import androidx.lifecycle.LifecycleOwner;

import com.mm.android.qrscan.view.DHPreviewView;

import java.util.List;

public class ScannerConfig {
    public Context context;
    public DHPreviewView preview;
    public LifecycleOwner lifecycleOwner;
    public boolean autoFocus = true;
    public ResultCallback callback;
    public Size size;
    public boolean continuousScan = true;
    public int[] scanRegion;
    public float minZoom;
    public float maxZoom;
    public List<ScanCallback> analyzers;
}
