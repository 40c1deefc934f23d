/*
 * Wraps one MessagingClientEvent in a final field, is built through its builder and is turned into
 * bytes by delegation. The getter's Protobuf tag 1 marks that event as field one when the wrapper
 * is encoded.
 */
package messaging.event;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.messaging.H_2;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class MessagingEvent {
    private static final MessagingEvent DEFAULT = builder().build();
    private final MessagingClientEvent event;

    /**
     * Package-private, so code outside the package goes through the builder.
     */
    MessagingEvent(MessagingClientEvent messagingClientEvent) {
        this.event = messagingClientEvent;
    }

    public static Builder2 builder() {
        return new Builder2();
    }


    @Protobuf(tag = 1)
    public MessagingClientEvent getEvent() {
        return this.event;
    }

    public byte[] toByteArray() {
        return H_2.a(this);
    }


    public static final class Builder2 {
        private MessagingClientEvent event = null;

        Builder2() {
        }

        /**
         * Each call makes a new wrapper holding the event set so far, or null if setEvent was
         * never called.
         */
        public MessagingEvent build() {
            return new MessagingEvent(this.event);
        }

        public Builder2 setEvent(MessagingClientEvent messagingClientEvent) {
            this.event = messagingClientEvent;
            return this;
        }
    }
}
