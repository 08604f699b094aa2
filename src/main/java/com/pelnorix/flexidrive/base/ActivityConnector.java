package com.pelnorix.flexidrive.base;

/**
 * An application-wide helper that acts on whatever object (usually the started activity) is
 * attached to it; between detach and the next attach it has none.
 */
public abstract class ActivityConnector<T> {

    private T attachedObject;

    public void attach(T object) {
        attachedObject = object;
        onAttached();
    }

    public void detach() {
        attachedObject = null;
    }

    protected T getAttachedObject() {
        return attachedObject;
    }

    protected void onAttached() {
    }
}
