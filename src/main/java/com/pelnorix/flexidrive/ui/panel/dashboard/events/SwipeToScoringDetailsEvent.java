/*
 * Bus event asking the dashboard pager to jump to the page for its scoring type.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.events;

import com.pelnorix.flexidrive.data.misc.ScoringType;

public class SwipeToScoringDetailsEvent {

    public ScoringType type;

    public SwipeToScoringDetailsEvent(ScoringType type) {
        this.type = type;
    }
}
