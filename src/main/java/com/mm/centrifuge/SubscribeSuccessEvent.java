package com.mm.centrifuge;

/**
 * Carries no data; only its delivery to onSubscribeSuccess matters.
 */
public class SubscribeSuccessEvent {
    SubscribeSuccessEvent() {
    }
}
