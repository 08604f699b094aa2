/*
 * Reports the opened screen through the subclass's sendAnalyticsOpenScreen, after BasePresenter's
 * load step.
 */
package com.pelnorix.flexidrive.base;

import com.pelnorix.flexidrive.analytics.Analytics;

import javax.inject.Inject;

/**
 * A presenter whose screen is reported to analytics each time it is shown.
 */
public abstract class AnalyticsPresenter<V> extends BasePresenter<V> {

    @Inject
    protected Analytics analytics;

    @Override
    protected void onLoad() {
        super.onLoad();
        // Without injection the field is null, and the report is skipped instead of throwing.
        if (analytics != null) {
            sendAnalyticsOpenScreen(analytics);
        }
    }

    protected abstract void sendAnalyticsOpenScreen(Analytics analytics);
}
