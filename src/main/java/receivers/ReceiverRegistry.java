/*
 * Forwards each method call, with its parameters and one shared callback, to every registered
 * LinkState receiver in registration order.
 */
package receivers;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import bridge.LinkState;
import bridge.ResultCallback;

/** Holds the native receivers of Flutter method calls and hands each call to them. */
public class ReceiverRegistry {
    private static final ReceiverRegistry INSTANCE = new ReceiverRegistry();
    private final CopyOnWriteArrayList<LinkState> receivers = new CopyOnWriteArrayList<>();

    public static ReceiverRegistry getInstance() {
        return INSTANCE;
    }

    public void register(LinkState receiver) {
        // An equal receiver is kept once, so registering it again does not double its calls.
        receivers.addIfAbsent(receiver);
    }

    public void callMethod(String method, Map<String, Object> param, ResultCallback callback) {
        // With no receivers the call and its callback go nowhere; a register during the loop
        // counts only from the next call.
        for (LinkState receiver : receivers) receiver.callMethod(method, param, callback);
    }
}
