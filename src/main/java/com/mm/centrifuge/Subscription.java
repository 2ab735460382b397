package com.mm.centrifuge;

/**
 * One channel of a {@link Client}. subscribe() may be called before the client is connected: the
 * subscribe command is sent once the connection is up, and again after every reconnect.
 */
public class Subscription {
    private final Client client;
    private final String channel;
    final SubscriptionEventListener listener;
    /** The user wants this channel (between subscribe() and unsubscribe()). */
    boolean wanted;
    /** The server has confirmed the subscription on the current connection. */
    boolean subscribed;

    Subscription(Client client, String channel, SubscriptionEventListener listener) {
        this.client = client;
        this.channel = channel;
        this.listener = listener;
    }

    public String getChannel() {
        return channel;
    }

    public void subscribe() {
        client.subscribe(this);
    }

    public void unsubscribe() {
        client.unsubscribe(this);
    }
}
