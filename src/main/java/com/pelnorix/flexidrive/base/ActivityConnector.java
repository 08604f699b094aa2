/*
 * Keeps at most one attached object and hands it to subclasses through getAttachedObject.
 */
package com.pelnorix.flexidrive.base;

/**
 * An application-wide helper that acts on whatever object (usually the started activity) is
 * attached to it; between detach and the next attach it has none. A screen that stops after the
 * next one has started detaches only itself, so the next one keeps the helper.
 */
public abstract class ActivityConnector<T> {

    private T attachedObject;

    /**
     * Replaces any object already attached without detaching it, then calls the onAttached hook
     * with the new object in place.
     */
    public void attach(T object) {
        attachedObject = object;
        onAttached();
    }

    public void detach(T object) {
        // The comparison is by identity, so a detach by a different object, even an equal one,
        // leaves the current one attached.
        if (attachedObject == object) {
            attachedObject = null;
        }
    }

    protected T getAttachedObject() {
        return attachedObject;
    }

    protected void onAttached() {
    }
}
