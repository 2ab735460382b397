package com.mm.centrifuge;

/** A publication received on a subscribed channel. */
public class PublishEvent {
    private final byte[] data;

    PublishEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
