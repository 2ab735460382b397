package com.mm.centrifuge;

/** Connection settings of a {@link Client}. */
public class Options {
    /** Interval of WebSocket pings that keep the connection alive, in milliseconds. */
    long pingInterval = 25000;

    public Options() {
    }
}
