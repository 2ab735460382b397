/*
 * Carries the close reason, taken from the JSON reason field when present.
 */
package com.mm.centrifuge;

public class DisconnectEvent {
    private final String reason;

    DisconnectEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
