/*
 * Row view for one challenge that picks one of three layouts from the challenge's flags. While the
 * joining requirement is unmet it shows a restriction panel with distance progress; a non-member
 * who has met it sees the same panel marked done; otherwise members see their details and
 * non-members see neither panel. bind must not be called before onFinishInflate has bound the
 * child fields. Every branch sets the visibility of both panels, since rows are recycled.
 */
package com.pelnorix.flexidrive.ui.panel.challenges;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.models.Challenge;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.score.CircleProgressBar;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.Locale;

public class ChallengeItemView extends FrameLayout {

    // Bound by ChallengeItemView$$ViewBinder
    ImageView image;
    TextView name;
    TextView currentLeading;
    TextView score;
    LinearLayout leadingContainer;
    LinearLayout scoreContainer;
    LinearLayout challengeDetails;
    LinearLayout challengeRestriction;
    TextView restrictionDecsription;
    TextView restrictionValues;
    CircleProgressBar restrictionProgressBar;
    ImageView restrictionDone;


    public ChallengeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding here rather than in the constructor guarantees that the children inflated from
        // XML already exist.
        ButterKnife.bind(this);
    }

    public void bind(Challenge challenge) {
        // Picasso loads only when an image URL is present; the no-image drawable is shown while
        // loading and when the load fails.
        if (!TextUtils.isEmpty(challenge.image))
            Picasso.with(getContext().getApplicationContext())
                    .load(challenge.image)
                    .error(R.drawable.ic_no_image_new)
                    .placeholder(R.drawable.ic_no_image_new)
                    .into(image);
        name.setText(challenge.name);

        // Both restriction branches read only the first restriction, so a challenge with
        // hasRestrictions set must carry at least one.
        if (challenge.hasRestrictions && !challenge.restrictionsDone) {
            challengeDetails.setVisibility(GONE);
            challengeRestriction.setVisibility(VISIBLE);
            restrictionDone.setVisibility(GONE);
            // Values above 10 drop the decimal: 12.4 prints as 12, while 7.26 prints as 7.3.
            // Separators follow the default locale.
            DecimalFormat df = new DecimalFormat(challenge.restrictions.get(0).value > 10 ? "##" : "##.#");
            restrictionDecsription.setText(String.format(Locale.getDefault(), "%s %s%s",
                    getResources().getString(R.string.challenges_item_veiw_restriction_drive),
                    df.format(challenge.restrictions.get(0).value),
                    getResources().getString(R.string.challenges_item_veiw_restriction_km_to_join)));
            // Progress is the distance ratio scaled to percent and capped at 100. Distance 3 of a
            // required 12 gives 0.25, so the ring shows 25; distance 15 of 12 gives 1.25, so the
            // ring is full.
            double currentScore = (challenge.restrictions.get(0).currentUserDistance) / (challenge.restrictions.get(0).value);
            if (currentScore > 1)
                restrictionProgressBar.setProgressWithAnimation(100f);
            else
                restrictionProgressBar.setProgressWithAnimation((float) currentScore * 100f);

            // Each number gets its own format, so current 3.5 and required 12 produce 3.5/12
            // followed by the suffix_km text.
            DecimalFormat pathLengthDecimalFormat = new DecimalFormat(challenge.restrictions.get(0).currentUserDistance > 10 ? "##" : "##.#");
            DecimalFormat scoreLimitDecimalFormat = new DecimalFormat(challenge.restrictions.get(0).value > 10 ? "##" : "##.#");
            restrictionValues.setText(String.format(Locale.getDefault(), "%s%s%s%s",
                    pathLengthDecimalFormat.format(challenge.restrictions.get(0).currentUserDistance),
                    "/",
                    scoreLimitDecimalFormat.format(challenge.restrictions.get(0).value),
                    getResources().getString(R.string.suffix_km)));
        } else if (!challenge.isMember && challenge.hasRestrictions && challenge.restrictionsDone) {
            // Reached by a non-member who met the restriction: the done mark is shown and the ring
            // is set full regardless of distance.
            challengeDetails.setVisibility(GONE);
            challengeRestriction.setVisibility(VISIBLE);
            restrictionDone.setVisibility(VISIBLE);
            if (challenge.userCanJoin)
                restrictionDecsription.setText(getResources().getString(R.string.challenges_item_veiw_restriction_ready));
            else {
                DecimalFormat df = new DecimalFormat(challenge.restrictions.get(0).value > 10 ? "##" : "##.#");
                restrictionDecsription.setText(String.format(Locale.getDefault(), "%s %s%s",
                        getResources().getString(R.string.challenges_item_veiw_restriction_drive),
                        df.format(challenge.restrictions.get(0).value),
                        getResources().getString(R.string.challenges_item_veiw_restriction_km_to_join)));
            }

            restrictionProgressBar.setProgressWithAnimation(100f);
            // Both sides of the fraction format the required value, so a required 12 gives the
            // text 12/12.
            DecimalFormat currentDistanceDecimalFormat = new DecimalFormat(challenge.restrictions.get(0).value > 10 ? "##" : "##.#");
            DecimalFormat requestedDistanceDecimalFormat = new DecimalFormat(challenge.restrictions.get(0).value > 10 ? "##" : "##.#");
            restrictionValues.setText(String.format(Locale.getDefault(), "%s%s%s%s",
                    currentDistanceDecimalFormat.format(challenge.restrictions.get(0).value),
                    "/",
                    requestedDistanceDecimalFormat.format(challenge.restrictions.get(0).value),
                    getResources().getString(R.string.suffix_km)));

        } else {
            // A non-member row hides both panels, so a recycled row does not keep its previous
            // layout.
            if (challenge.isMember) {
                // Members see their leading text and score, and each group is hidden when its
                // value is empty.
                challengeDetails.setVisibility(VISIBLE);
                challengeRestriction.setVisibility(GONE);
                setTextOrHideContainer(challenge.currentlyLeading, currentLeading, leadingContainer);
                // A score of zero or below becomes an empty string and hides the score group; a
                // positive score is shown through String.valueOf.
                setTextOrHideContainer(String.valueOf((challenge.myScore > 0 ? challenge.myScore : "")), score, scoreContainer);
            } else {
                challengeDetails.setVisibility(GONE);
                challengeRestriction.setVisibility(GONE);
            }
        }
    }

    /**
     * Hiding the container removes the label along with the value; the old text stays in the view
     * but is not visible.
     */
    private void setTextOrHideContainer(String value, TextView view, LinearLayout container) {
        if (TextUtils.isEmpty(value))
            container.setVisibility(GONE);
        else {
            container.setVisibility(VISIBLE);
            view.setText(value);
        }
    }
}
