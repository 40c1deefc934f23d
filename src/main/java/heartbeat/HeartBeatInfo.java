/*
 * Supplies a heartbeat as a pending string from getHeartBeatTask.
 */
package heartbeat;

import async.PendingValue;

public interface HeartBeatInfo {
   PendingValue<String> getHeartBeatTask();
}
