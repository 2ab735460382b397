package com.mm.centrifuge;

/** The server refused a subscription; code and message come from its error reply. */
public class SubscribeErrorEvent {
    final int code;
    final String message;

    SubscribeErrorEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
