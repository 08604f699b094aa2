/*
 * Wires ChallengeView's widget fields to the views of its inflated layout and hooks the join
 * button's click to the view. bind runs once the layout exists: it finds each view by resource id,
 * casts it to the field's declared type and stores it on the target. unbind clears the same fields
 * afterwards. The view's fields must stay non-private and keep their types, because this class
 * writes them directly and the casts must match.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnorix.flexidrive.R;

public class ChallengeView$$ViewBinder<T extends com.pelnorix.flexidrive.ui.screens.challenge.ChallengeView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the layout, so every id here must exist in the
   * inflated hierarchy. smoke and content are stored as plain View and so need no cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smoke_view, "field 'smoke'");
    target.smoke = view;
    view = finder.findRequiredView(source, R.id.message_view, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.message_view, "field 'messageView'");
    view = finder.findRequiredView(source, R.id.challenge_view_content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.challenge_view_image, "field 'image'");
    target.image = finder.castView(view, R.id.challenge_view_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.challenge_view_name, "field 'name'");
    target.name = finder.castView(view, R.id.challenge_view_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.challenge_view_details, "field 'description'");
    target.description = finder.castView(view, R.id.challenge_view_details, "field 'description'");
    view = finder.findRequiredView(source, R.id.challenge_view_join_data, "field 'joinDataContainer'");
    target.joinDataContainer = finder.castView(view, R.id.challenge_view_join_data, "field 'joinDataContainer'");
    view = finder.findRequiredView(source, R.id.challenge_view_flow, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.challenge_view_flow, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.challenge_view_data_top_left, "field 'topLeft'");
    target.topLeft = finder.castView(view, R.id.challenge_view_data_top_left, "field 'topLeft'");
    view = finder.findRequiredView(source, R.id.challenge_view_data_top_right, "field 'topRight'");
    target.topRight = finder.castView(view, R.id.challenge_view_data_top_right, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.challenge_view_data_bottom_left, "field 'bottomLeft'");
    target.bottomLeft = finder.castView(view, R.id.challenge_view_data_bottom_left, "field 'bottomLeft'");
    view = finder.findRequiredView(source, R.id.challenge_view_data_bottom_right, "field 'bottomRight'");
    target.bottomRight = finder.castView(view, R.id.challenge_view_data_bottom_right, "field 'bottomRight'");
    view = finder.findRequiredView(source, R.id.challenge_view_prizes, "field 'prizes'");
    target.prizes = finder.castView(view, R.id.challenge_view_prizes, "field 'prizes'");
    // The description names both the field and the click method, so a missing id is reported for
    // both.
    view = finder.findRequiredView(source, R.id.challenge_view_join, "field 'joinButton' and method 'click'");
    target.joinButton = finder.castView(view, R.id.challenge_view_join, "field 'joinButton'");
    // DebouncingOnClickListener ignores further clicks until the main thread has had another pass,
    // so a rapid double tap reaches target.click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click();
      }
    });
    // fakeButton gets no listener, so tapping it never reaches the presenter.
    view = finder.findRequiredView(source, R.id.challenge_view_join_fake, "field 'fakeButton'");
    target.fakeButton = finder.castView(view, R.id.challenge_view_join_fake, "field 'fakeButton'");
  }

  /**
   * Nulls each of the fifteen fields that bind set, in the same order, so the target drops its
   * references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.smoke = null;
    target.messageView = null;
    target.content = null;
    target.image = null;
    target.name = null;
    target.description = null;
    target.joinDataContainer = null;
    target.flowLayout = null;
    target.topLeft = null;
    target.topRight = null;
    target.bottomLeft = null;
    target.bottomRight = null;
    target.prizes = null;
    target.joinButton = null;
    target.fakeButton = null;
  }
}
