/*
 * Value holder pairing a user agent with a list of used dates; equals, hashCode and toString all
 * derive from exactly these two fields.
 */
package heartbeat;

import java.util.List;

final class HeartBeatResultImpl extends HeartBeatResult {
   private final String userAgent;
   private final List<String> usedDates;

   HeartBeatResultImpl(String userAgent, List<String> usedDates) {
      // Both values are required; a null userAgent is reported first, even when usedDates is also
      // null.
      if (userAgent != null) {
         this.userAgent = userAgent;
         if (usedDates != null) {
            // The list is stored as passed, so later changes to it show through getUsedDates,
            // equals and hashCode.
            this.usedDates = usedDates;
         } else {
            throw new NullPointerException("Null usedDates");
         }
      } else {
         throw new NullPointerException("Null userAgent");
      }
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (other == this) {
         return true;
      } else {
         // Any HeartBeatResult can compare equal, since the comparison goes through its getters
         // rather than requiring this class.
         if (other instanceof HeartBeatResult) {
            HeartBeatResult that = (HeartBeatResult)other;
            if (this.userAgent.equals(that.getUserAgent()) && this.usedDates.equals(that.getUsedDates())) {
               return result;
            }
         }

         return false;
      }
   }

   @Override
   public List<String> getUsedDates() {
      return this.usedDates;
   }

   @Override
   public String getUserAgent() {
      return this.userAgent;
   }

   @Override
   public int hashCode() {
      // Mixes both field hashes with the multiplier 1000003, so equal field values give equal
      // hashes, consistent with equals.
      return (this.userAgent.hashCode() ^ 1000003) * 1000003 ^ this.usedDates.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("HeartBeatResult{userAgent=");
      builder.append(this.userAgent);
      builder.append(", usedDates=");
      builder.append(this.usedDates);
      builder.append("}");
      return builder.toString();
   }
}
