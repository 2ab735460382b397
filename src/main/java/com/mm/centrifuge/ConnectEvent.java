/*
 * Carries the client string taken from field 1 of the connect reply.
 */
package com.mm.centrifuge;

public class ConnectEvent {
    private final String client;

    ConnectEvent(String client) {
        this.client = client;
    }

    public String getClient() {
        return client;
    }
}
