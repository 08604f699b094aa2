/*
 * A FrameLayout that shows the challenge list, with a "smoke" loading overlay and a MessageView
 * for the empty and error states. Dagger fills the presenter through inject(component), and Butter
 * Knife binds the children in onFinishInflate. After that the presenter drives the state through
 * bind, showLoading, showEmpty and showError. A tap on an item is forwarded to
 * presenter.openChallenge, and the retry action of the message view calls presenter.refresh.
 */
package com.pelnorix.flexidrive.ui.panel.challenges;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.ui.misc.MessageView;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;

import java.util.List;

import javax.inject.Inject;

public class ChallengesView extends FrameLayout implements BaseView {

    /**
     * Built during construction, but the lambda reads presenter only when an item is clicked, so
     * injection only has to finish before the first click.
     */
    private ChallengesAdapter adapter = new ChallengesAdapter( getContext(), challenge -> this.presenter.openChallenge(challenge) );

    @Inject ChallengesFragment.Presenter presenter;

    View smoke;
    MessageView message;
    RecyclerView recycler;

    public ChallengesView( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before the recycler is touched, because recycler is null until Butter Knife
        // assigns it.
        ButterKnife.bind( this );
        LinearLayoutManager layoutManager = new LinearLayoutManager( getContext() );
        recycler.setLayoutManager( layoutManager );
        // Fixed size tells RecyclerView that item changes do not resize the list itself, so it can
        // skip a full layout pass.
        recycler.setHasFixedSize( true );
        recycler.setAdapter( adapter );
    }

    public void inject( ChallengesComponent component ) {
        component.inject( this );
    }

    /**
     * Hides both overlays before handing the list to the adapter, so the content is not covered by
     * a stale loading or error state.
     */
    public void bind( List<? extends ListItem> challenges ) {
        smoke.setVisibility( GONE );
        message.setVisibility( GONE );
        adapter.setData( challenges );
    }

    @Override public void showLoading() {
        smoke.setVisibility( VISIBLE );
    }

    @Override public void showEmpty() {
        smoke.setVisibility( GONE );
        message.bind( R.string.challenges_view_empty, () -> presenter.refresh() );
        message.setVisibility( VISIBLE );
    }

    @Override public void showError( String text ) {
        smoke.setVisibility( GONE );
        message.bind( text, () -> presenter.refresh() );
        message.setVisibility( VISIBLE );
    }

    @Override public void showError( int id ) {
        // Resolves the resource id to text so both overloads share one path.
        showError( getResources().getString( id ) );
    }

    @Override public void showContent() {
    }

    public interface Injector {
        void inject( ChallengesView message );
    }

}
