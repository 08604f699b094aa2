package com.pelnorix.flexidrive.ui.panel.rating;

/**
 * Carries no data; posting it on the bus is the whole signal.
 */
public class NicknameCancelInputEvent {
    public NicknameCancelInputEvent() {//left empty intentionally
    }
}
