// Stand-in for a Firebase Cloud Messaging message (not served here): it carries what its builder
// was given.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(Builder builder) {
        from = builder.from;
        data = new HashMap<>(builder.data);
        notification = builder.notification;
    }

    /**
     * Returns the Builder's argument; in Firebase that argument is the recipient address and
     * getFrom gives the sender, so a built message there has no sender.
     */
    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    public static final class Builder {
        private final String from;
        private final Map<String, String> data = new HashMap<>();
        private Notification notification;

        public Builder(String from) {
            this.from = from;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        /** Stand-in only: gives the message a notification part. */
        public Builder setNotification(String title, String body) {
            notification = new Notification(title, body);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(this);
        }
    }
}
