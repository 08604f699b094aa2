/*
 * Shows the history list as a two-column grid, with a loading overlay and a message view for
 * errors and the empty case. Once inflated, it binds its child views and wires up the adapter. The
 * fragment later injects the shared presenter, which calls bind or one of the show methods, and
 * the message view's retry action calls back into presenter.refresh().
 */
package com.pelnorix.flexidrive.ui.panel.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.ui.misc.MessageView;
import com.pelnorix.flexidrive.ui.panel.wallets.GridSpacingItemDecoration;
import com.pelnorix.flexidrive.utils.Utils;

import java.util.List;

import javax.inject.Inject;

public class HistoryView extends FrameLayout implements BaseView {
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() already returns
     * the context here.
     */
    public HistoryAdapter adapter = new HistoryAdapter(getContext());
    View smoke;
    MessageView message;
    RecyclerView recycler;
    @Inject
    HistoryFragment.Presenter presenter;

    public HistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The column count is 2 in both the layout manager and the spacing decoration, and 20 dp
        // is converted to pixels before the decoration receives it.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new GridSpacingItemDecoration(2, (int) Utils.dpToPx(20, getContext()), true));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
    }

    /**
     * Must run before a retry action can fire, because both retry lambdas dereference the
     * presenter field that this sets.
     */
    public void inject(HistoryComponent parent) {
        parent.inject(this);
    }

    /**
     * Hides both overlays before passing the list to the adapter, so the content shows without a
     * separate step.
     */
    public void bind(List rewards) {
        this.smoke.setVisibility(View.GONE);
        this.message.setVisibility(View.GONE);
        this.adapter.setData(rewards);
    }

    @Override
    public void showLoading() {
        this.smoke.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(String error) {
        this.smoke.setVisibility(View.GONE);
        this.message.bind(error, () -> presenter.refresh());
        this.message.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(@StringRes int error) {
        showError(getResources().getString(error));
    }

    @Override
    public void showEmpty() {
        this.smoke.setVisibility(View.GONE);
        this.message.bind(R.string.history_view_empty, () -> presenter.refresh());
        this.message.setVisibility(View.VISIBLE);
    }

    public interface Injector {
        void inject(HistoryView view);
    }
}
