/*
 * Carries no data; sent for both local and server-side unsubscribes.
 */
package com.mm.centrifuge;

public class UnsubscribeEvent {
    UnsubscribeEvent() {
    }
}
