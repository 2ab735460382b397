package com.mm.centrifuge;

/** Thrown by {@link Client#newSubscription} for a channel that already has a subscription. */
public class DuplicateSubscriptionException extends RuntimeException {
    DuplicateSubscriptionException(String channel) {
        super("already subscribed: " + channel);
    }
}
