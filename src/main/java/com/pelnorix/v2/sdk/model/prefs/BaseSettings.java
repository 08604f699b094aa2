/*
 * Wraps one private SharedPreferences file for subclasses, which read through getPreferences and
 * write through the protected put and remove methods. Each write goes through edit, which either
 * adds it to a running transaction's editor or commits it alone. Both paths hold the object's
 * lock, so a write from another thread waits until the transaction ends. Reads go to the
 * preferences and see a transaction's writes only after its commit.
 */
package com.pelnorix.v2.sdk.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

/**
 * Typed access to one preferences file. Setters called inside a transaction share one editor that
 * is committed when the transaction ends; outside a transaction each setter commits at once.
 */
public abstract class BaseSettings {

    /** What an int getter returns for a key that was never set. */
    public static final int INT_NULL_VALUE = Integer.MIN_VALUE;

    public interface Transaction {
        void execute();
    }

    private final Context context;
    private final SharedPreferences preferences;
    private SharedPreferences.Editor transactionEditor;

    protected BaseSettings(Context context, String name) {
        // Keeps the application context when there is one, so the settings do not hold on to an
        // Activity or Service that was passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Holds the lock for the whole transaction, so setters from the same thread join its editor
     * while setters on other threads block until it ends.
     */
    public synchronized void executeTransaction(Transaction transaction) {
        transactionEditor = preferences.edit();
        try {
            transaction.execute();
        } finally {
            SharedPreferences.Editor editor = transactionEditor;
            transactionEditor = null;
            editor.commit();
        }
    }

    /**
     * A transaction made on behalf of the SDK's queue; stored at once like any other, since its
     * caller reads the settings back right after it.
     */
    public void executeTransaction(Handler queue, Transaction transaction) {
        executeTransaction(transaction);
    }

    /**
     * Synchronized like executeTransaction, so it finds transactionEditor set only while its own
     * thread is inside a transaction.
     */
    private synchronized void edit(Edit edit) {
        if (transactionEditor != null) {
            edit.apply(transactionEditor);
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            edit.apply(editor);
            // commit writes to disk before returning; inside a transaction nothing is written
            // until executeTransaction commits.
            editor.commit();
        }
    }

    private interface Edit {
        void apply(SharedPreferences.Editor editor);
    }

    protected void putString(String key, String value) {
        edit(e -> e.putString(key, value));
    }

    protected void putBoolean(String key, boolean value) {
        edit(e -> e.putBoolean(key, value));
    }

    protected void putInt(String key, int value) {
        edit(e -> e.putInt(key, value));
    }

    protected void putLong(String key, long value) {
        edit(e -> e.putLong(key, value));
    }

    protected void putFloat(String key, float value) {
        edit(e -> e.putFloat(key, value));
    }

    protected void remove(String key) {
        edit(e -> e.remove(key));
    }
}
