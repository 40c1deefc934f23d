/*
 * Registers an anonymous HeartBeatSource instance under the HeartBeatSource type.
 */
package heartbeat;

import registry.Registration;

public class HeartBeatComponent {
   public static Registration<?> createComponent() {
      return Registration.of((new HeartBeatSource() {}), HeartBeatSource.class);
   }
}
