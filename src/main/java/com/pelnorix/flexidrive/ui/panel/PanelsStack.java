/*
 * Keeps panels in an ArrayDeque used as a stack: push adds to the head, and peek and pop read from
 * the head.
 */
package com.pelnorix.flexidrive.ui.panel;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The panels an activity has open, the top one last opened.
 */
public class PanelsStack implements PanelsContainer {

    private final Deque<PanelScreen> screens = new ArrayDeque<>();

    @Override
    public void push(PanelScreen screen) {
        // ArrayDeque rejects null, so pushing null throws NullPointerException.
        screens.push(screen);
    }

    @Override
    public PanelScreen pop() {
        // poll returns null on an empty stack instead of throwing.
        return screens.poll();
    }

    @Override
    public PanelScreen peek() {
        return screens.peek();
    }

    @Override
    public int size() {
        return screens.size();
    }

    @Override
    public void clear() {
        screens.clear();
    }
}
