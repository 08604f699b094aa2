/*
 * Looks up each child view of a challenge row by its resource id and stores it in the matching
 * package-private field of ChallengeItemView, then clears those fields again on unbind.
 * findRequiredView fails when an id is missing from the searched view, and castView fails when the
 * view it finds is not of the field's type; the quoted field name goes into those failure
 * messages. bind must run after the row's children exist, which ChallengeItemView ensures by
 * binding in onFinishInflate.
 */
package com.pelnorix.flexidrive.ui.panel.challenges;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.score.CircleProgressBar;

/**
 * Generic over subclasses of ChallengeItemView, so the same binder also fills the fields a
 * subclass inherits.
 */
public class ChallengeItemView$$ViewBinder<T extends ChallengeItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.challenge_item_view_image, "field 'image'");
        target.image = finder.<ImageView>castView(view, R.id.challenge_item_view_image, "field 'image'");
        view = finder.findRequiredView(source, R.id.challenge_item_view_name, "field 'name'");
        target.name = finder.<TextView>castView(view, R.id.challenge_item_view_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.challenge_item_view_current_leading, "field 'currentLeading'");
        target.currentLeading = finder.<TextView>castView(view, R.id.challenge_item_view_current_leading, "field 'currentLeading'");
        view = finder.findRequiredView(source, R.id.challenge_item_view_my_score, "field 'score'");
        target.score = finder.<TextView>castView(view, R.id.challenge_item_view_my_score, "field 'score'");
        // Each container is bound separately from its text view so ChallengeItemView can hide a
        // whole label-and-value group at once.
        view = finder.findRequiredView(source, R.id.challenge_item_view_current_leading_container, "field 'leadingContainer'");
        target.leadingContainer = finder.<LinearLayout>castView(view, R.id.challenge_item_view_current_leading_container, "field 'leadingContainer'");
        view = finder.findRequiredView(source, R.id.challenge_item_view_my_score_container, "field 'scoreContainer'");
        target.scoreContainer = finder.<LinearLayout>castView(view, R.id.challenge_item_view_my_score_container, "field 'scoreContainer'");
        view = finder.findRequiredView(source, R.id.challenge_item_view_details, "field 'challengeDetails'");
        target.challengeDetails = finder.<LinearLayout>castView(view, R.id.challenge_item_view_details, "field 'challengeDetails'");
        view = finder.findRequiredView(source, R.id.challenge_item_view_restriction, "field 'challengeRestriction'");
        target.challengeRestriction = finder.<LinearLayout>castView(view, R.id.challenge_item_view_restriction, "field 'challengeRestriction'");
        view = finder.findRequiredView(source, R.id.challenge_item_view_restriction_desc, "field 'restrictionDecsription'");
        target.restrictionDecsription = finder.<TextView>castView(view, R.id.challenge_item_view_restriction_desc, "field 'restrictionDecsription'");
        view = finder.findRequiredView(source, R.id.challenge_item_view_restriction_values, "field 'restrictionValues'");
        target.restrictionValues = finder.<TextView>castView(view, R.id.challenge_item_view_restriction_values, "field 'restrictionValues'");
        // The view under this id must be a CircleProgressBar, since the cast targets that type.
        view = finder.findRequiredView(source, R.id.challenges_item_veiw_restriction_progress, "field 'restrictionProgressBar'");
        target.restrictionProgressBar = finder.<CircleProgressBar>castView(view, R.id.challenges_item_veiw_restriction_progress, "field 'restrictionProgressBar'");
        view = finder.findRequiredView(source, R.id.challenge_item_view_restriction_ready, "field 'restrictionDone'");
        target.restrictionDone = finder.<ImageView>castView(view, R.id.challenge_item_view_restriction_ready, "field 'restrictionDone'");
    }

    /**
     * unbind drops every reference that bind set, so these fields cannot be used to draw the row
     * again until bind runs once more.
     */
    @Override
    public void unbind(T target) {
        target.image = null;
        target.name = null;
        target.currentLeading = null;
        target.score = null;
        target.leadingContainer = null;
        target.scoreContainer = null;
        target.challengeDetails = null;
        target.challengeRestriction = null;
        target.restrictionDecsription = null;
        target.restrictionValues = null;
        target.restrictionProgressBar = null;
        target.restrictionDone = null;
    }
}
