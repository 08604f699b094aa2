/*
 * A layout holding a progress bar, shown as a placeholder page. The constructor injects
 * dependencies through the DashComponent found from the context, so the view must be inflated
 * where ComponentFinder can find that fragment component. onFinishInflate binds the progress
 * field, and showInternalProgress then toggles it.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.base.ComponentFinder;
import com.pelnorix.flexidrive.ui.panel.dashboard.DashComponent;

public class InternalProgressView extends LinearLayout {

    ProgressBar progress;

    /**
     * Implemented by DashComponent, whose inject method the constructor calls with this view.
     */
    public interface Injector {
        void inject(InternalProgressView view);
    }

    public InternalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
       ((DashComponent) ComponentFinder.findFragmentComponent(context)).inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * GONE removes the bar from layout entirely, rather than leaving an empty space as INVISIBLE
     * would.
     */
    void showInternalProgress(Boolean show)
    {
        if (show)
        {
            progress.setVisibility(VISIBLE);
        }
        else
        {
            progress.setVisibility(GONE);
        }
    }
}
