/*
 * An empty marker object; only its type carries meaning.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

public class WalletUpdatedEvent {
    public WalletUpdatedEvent() {
    }
}
