package bridge;

import android.content.Context;

import java.util.Map;

/** A native receiver of the method calls that the Flutter side makes. */
public abstract class LinkState {
    protected final Context context;

    public LinkState(Context context) {
        this.context = context;
    }

    public abstract void callMethod(String method, Map<String, Object> param, ResultCallback callback);
}
