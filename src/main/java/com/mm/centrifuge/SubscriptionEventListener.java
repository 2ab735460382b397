package com.mm.centrifuge;

/**
 * Empty defaults for each subscription callback; Client invokes them on its single executor
 * thread, so a slow handler delays all other client work.
 */
public abstract class SubscriptionEventListener {
    public void onSubscribeSuccess(Subscription sub, SubscribeSuccessEvent event) {
    }

    public void onSubscribeError(Subscription sub, SubscribeErrorEvent event) {
    }

    public void onPublish(Subscription sub, PublishEvent event) {
    }

    public void onUnsubscribe(Subscription sub, UnsubscribeEvent event) {
    }
}
