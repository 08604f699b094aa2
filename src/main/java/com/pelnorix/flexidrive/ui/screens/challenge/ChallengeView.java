/*
 * Shows one challenge's details and turns the presenter's state calls into visibility changes
 * between a loading overlay, an error message and the content. The constructor pulls the presenter
 * from the hosting context's component. onFinishInflate then binds the child views and sizes the
 * header image. The presenter calls showLoading, showContent or showError to switch state, and
 * bind fills the content from a ChallengeDetail. bind clears and rebuilds the date and score
 * cells, the prize list and the action button each time, so it can be called again when the detail
 * changes. Taps on the join button go back to the presenter through the generated view binder.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.ui.misc.MessageView;
import com.pelnorix.flexidrive.ui.models.ChallengeDetail;
import com.pelnorix.flexidrive.ui.models.Prize;
import com.pelnorix.flexidrive.utils.DateUtils;
import com.pelnorix.flexidrive.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

public class ChallengeView extends FrameLayout implements BaseView {

    /**
     * Set during construction, before inflation finishes. Every tap on the join button and every
     * retry from the error message goes through this presenter.
     */
    @Inject
    ChallengeActivity.Presenter presenter;

    /**
     * The widget fields below are package-private so that ChallengeView$$ViewBinder can assign
     * them. They are null until onFinishInflate has run.
     */
    View smoke;
    MessageView messageView;
    View content;
    ImageView image;
    TextView name;
    TextView description;
    LinearLayout joinDataContainer;
    FlowLayout flowLayout;
    FrameLayout topLeft;
    FrameLayout topRight;
    FrameLayout bottomLeft;
    FrameLayout bottomRight;
    LinearLayout prizes;

    AppCompatButton joinButton;
    AppCompatButton fakeButton;

    /**
     * Width in pixels, read once in the constructor and used only to size the header image.
     */
    private Integer screenWidth;

    public ChallengeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((Injector)(((HasComponent)context).getComponent())).inject(this);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must come before the image access below, because image stays null until ButterKnife has
        // bound the fields.
        ButterKnife.bind(this);

        // Image height follows the screen width at a 1.8:1 ratio
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives 1080 / 1.8 = 600 pixels; the cast to int
        // drops any fraction.
        params.height = (int)((double)screenWidth / 1.8);
        image.requestLayout();
    }

    /**
     * Called from the debounced click listener that the view binder puts on joinButton.
     */
    void click() {
        presenter.clickButton();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {
        // Only raises the smoke overlay; the content and message views keep their current
        // visibility.
        smoke.setVisibility(VISIBLE);
    }

    @Override
    public void showContent() {
        messageView.setVisibility(GONE);
        smoke.setVisibility(GONE);
        content.setVisibility(VISIBLE);
    }

    @Override
    public void showError(String errorMessage) {
        smoke.setVisibility(GONE);
        content.setVisibility(GONE);
        // The message's retry action calls presenter.refresh, which lets the user reload from the
        // error state.
        messageView.bind(errorMessage, () -> presenter.refresh());
        messageView.setVisibility(VISIBLE);
    }

    @Override
    public void showError(int stringRes) {
        // Resolves the string resource and then uses the String overload, so both paths behave the
        // same.
        showError(getResources().getString(stringRes));
    }

    /**
     * When detail.image is empty, no load starts and the image view keeps whatever it showed
     * before. Picasso shows ic_no_image_new while loading and on failure. The remaining steps each
     * clear their container before adding, so repeated binds do not pile up views.
     */
    public void bind(ChallengeDetail detail) {
        if (!TextUtils.isEmpty(detail.image)) {
            Picasso
                    .with(getContext())
                    .load(detail.image)
                    .placeholder(R.drawable.ic_no_image_new)
                    .error(R.drawable.ic_no_image_new)
                    .into(image);
        }
        name.setText(detail.name);
        description.setText(detail.details);
        initTwolineLayouts(detail);
        addPrizes(detail.prizes);
        initButton(detail);
    }

    /**
     * Members see four fixed cells: start and end dates on top, and leader and score below.
     * Non-members instead see a flowing row of start, end and join-by dates. Only one of
     * joinDataContainer and flowLayout is visible at a time.
     */
    private void initTwolineLayouts(ChallengeDetail detail) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (detail.isMember) {
            joinDataContainer.setVisibility(VISIBLE);
            flowLayout.setVisibility(GONE);

            topLeft.removeAllViews();
            topRight.removeAllViews();
            bottomLeft.removeAllViews();
            bottomRight.removeAllViews();

            inflateAndAdd(inflater, topLeft, R.string.cahllenge_screen_start_date_label, DateUtils.challengeUIFormate((detail.startDate)), R.color.colorGreyText,
                    (int)Utils.dpToPx(18.0F, getContext()), (int)Utils.dpToPx(24.0F, getContext()));

            inflateAndAdd(inflater, topRight, R.string.cahllenge_screen_end_date_label, DateUtils.challengeUIFormate((detail.endDate)), R.color.colorGreyText,
                    (int)Utils.dpToPx(18.0F, getContext()), (int)Utils.dpToPx(24.0F, getContext()));

            // With no leader name, the score takes the bottom-left cell and bottomRight stays
            // empty. With a leader, the leader goes left and the score goes right.
            if (TextUtils.isEmpty(detail.currentlyLeading)) {
                inflateAndAdd(inflater, bottomLeft, R.string.cahllenge_screen_my_score_label, String.valueOf(detail.myScore), R.color.colorTextOrange,
                        (int)Utils.dpToPx(18.0F, getContext()), (int)Utils.dpToPx(24.0F, getContext()));
            } else {
                inflateAndAdd(inflater, bottomLeft, R.string.cahllenge_screen_current_leading_label, detail.currentlyLeading, R.color.colorTextOrange,
                        (int)Utils.dpToPx(18.0F, getContext()), (int)Utils.dpToPx(24.0F, getContext()));

                inflateAndAdd(inflater, bottomRight, R.string.cahllenge_screen_my_score_label, String.valueOf(detail.myScore), R.color.colorTextOrange,
                        (int)Utils.dpToPx(18.0F, getContext()), (int)Utils.dpToPx(24.0F, getContext()));
            }
        } else {
            joinDataContainer.setVisibility(GONE);
            flowLayout.setVisibility(VISIBLE);
            flowLayout.removeAllViews();
            // Flow items get no left padding and 24dp right padding to space them. The last item,
            // the join-by date, gets none on either side.
            inflateAndAdd(inflater, flowLayout, R.string.cahllenge_screen_start_date_label, DateUtils.challengeUIFormate(detail.startDate), R.color.colorGreyText, 0,
                    (int)Utils.dpToPx(24.0F, getContext()));
            inflateAndAdd(inflater, flowLayout, R.string.cahllenge_screen_end_date_label, DateUtils.challengeUIFormate(detail.endDate), R.color.colorGreyText, 0,
                    (int)Utils.dpToPx(24.0F, getContext()));
            inflateAndAdd(inflater, flowLayout, R.string.cahllenge_screen_join_challenge_by_label, DateUtils.challengeUIFormate(detail.joinChallengeBy), R.color.colorGreyText, 0, 0);
        }
    }

    /**
     * Adds nothing when value is empty, so a date that formats to an empty string produces no cell
     * at all. Each added view gets a 32dp top padding plus the given side paddings.
     */
    private void inflateAndAdd(LayoutInflater inflater, ViewGroup viewGroup, int labelRes, String value, int valueTextColor,
                               int paddingLeft, int paddingRight) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // attachToRoot is false, so the view is attached only by the addView call below, to the
        // requested viewGroup.
        TwoLineView twoLineView = (TwoLineView)inflater.inflate(R.layout.two_line_view, topLeft, false);
        twoLineView.bind(labelRes, value, valueTextColor);
        twoLineView.setPadding(paddingLeft, (int)Utils.dpToPx(32.0F, getContext()), paddingRight, 0);
        viewGroup.addView(twoLineView);
    }

    /**
     * Rebuilds the prize list with one PrizeLineView per prize, in list order, with each row
     * showing the prize's name and place.
     */
    private void addPrizes(List<Prize> prizeData) {
        prizes.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Prize prize : prizeData) {
            PrizeLineView prizeLineView = (PrizeLineView)inflater.inflate(R.layout.prize_line_item_view, prizes, false);
            prizeLineView.bind(prize.name, prize.place);
            prizes.addView(prizeLineView);
        }
    }

    /**
     * A member sees the button labelled to show the leaderboard. A non-member sees the active join
     * button only when both userCanJoin and restrictionsDone are true. Otherwise joinButton is
     * hidden and a disabled fakeButton with the join text is shown in its place. Exactly one of
     * the two buttons is visible after this runs.
     */
    private void initButton(ChallengeDetail detail) {
        if (detail.isMember) {
            joinButton.setText(R.string.challenge_screen_show_leaderboard);
            // joinButton is made visible again here, since an earlier bind may have hidden it.
            joinButton.setVisibility(VISIBLE);
            fakeButton.setVisibility(GONE);
        } else {
            if (detail.userCanJoin && detail.restrictionsDone)
            {
                joinButton.setText(R.string.challenge_screen_join_challenge);
                joinButton.setVisibility(VISIBLE);
                fakeButton.setVisibility(GONE);
            } else {
                joinButton.setVisibility(GONE);
                fakeButton.setText(R.string.challenge_screen_join_challenge);
                fakeButton.setEnabled(false);
                fakeButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The hosting context's component must implement this for the constructor's cast to succeed;
     * DaggerChallengeComponent supplies an inject(ChallengeView) that sets the presenter.
     */
    public interface Injector {
        void inject(ChallengeView challengeView);
    }
}
