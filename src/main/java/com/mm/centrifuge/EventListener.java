package com.mm.centrifuge;

/**
 * Empty default callbacks; Client calls them from its executor thread.
 */
public abstract class EventListener {
    public void onConnect(Client client, ConnectEvent event) {
    }

    public void onDisconnect(Client client, DisconnectEvent event) {
    }
}
