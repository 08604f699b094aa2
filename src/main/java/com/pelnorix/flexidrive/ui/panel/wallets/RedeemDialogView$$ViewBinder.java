/*
 * Connects each RedeemDialogView field to its child view by resource id, and releases those
 * references again. ButterKnife.bind on the view leads to bind, which fills eleven fields in
 * declared order. unbind clears the same eleven fields so the target no longer holds the view
 * hierarchy.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class RedeemDialogView$$ViewBinder<T extends com.pelnorix.flexidrive.ui.panel.wallets.RedeemDialogView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView throws with the quoted field description if the id is
   * absent from source, and castView fails the same way if the view's type does not match the
   * field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.redeem_dialog_title, "field 'title'");
    target.title = finder.castView(view, R.id.redeem_dialog_title, "field 'title'");
    // Each text field is bound as a pair: the TextInputLayout that shows errors, then the EditText
    // inside it that holds the value.
    view = finder.findRequiredView(source, R.id.redeem_dialog_nric_til, "field 'nricTil'");
    target.nricTil = finder.castView(view, R.id.redeem_dialog_nric_til, "field 'nricTil'");
    view = finder.findRequiredView(source, R.id.redeem_dialog_nric_input, "field 'nricInput'");
    target.nricInput = finder.castView(view, R.id.redeem_dialog_nric_input, "field 'nricInput'");
    view = finder.findRequiredView(source, R.id.redeem_dialog_full_name_til, "field 'fullNameTill'");
    target.fullNameTill = finder.castView(view, R.id.redeem_dialog_full_name_til, "field 'fullNameTill'");
    view = finder.findRequiredView(source, R.id.redeem_dialog_full_name_input, "field 'fullNameInput'");
    target.fullNameInput = finder.castView(view, R.id.redeem_dialog_full_name_input, "field 'fullNameInput'");
    view = finder.findRequiredView(source, R.id.redeem_dialog_address_til, "field 'addressTill'");
    target.addressTill = finder.castView(view, R.id.redeem_dialog_address_til, "field 'addressTill'");
    view = finder.findRequiredView(source, R.id.redeem_dialog_address_input, "field 'addressInput'");
    target.addressInput = finder.castView(view, R.id.redeem_dialog_address_input, "field 'addressInput'");
    view = finder.findRequiredView(source, R.id.redeem_dialog_unit_number_til, "field 'unitNumberTil'");
    target.unitNumberTil = finder.castView(view, R.id.redeem_dialog_unit_number_til, "field 'unitNumberTil'");
    view = finder.findRequiredView(source, R.id.redeem_dialog_unit_number_input, "field 'unitNumberInput'");
    target.unitNumberInput = finder.castView(view, R.id.redeem_dialog_unit_number_input, "field 'unitNumberInput'");
    view = finder.findRequiredView(source, R.id.redeem_dialog_postal_code_til, "field 'postalCodeTil'");
    target.postalCodeTil = finder.castView(view, R.id.redeem_dialog_postal_code_til, "field 'postalCodeTil'");
    view = finder.findRequiredView(source, R.id.redeem_dialog_postal_code_input, "field 'postalCodeInput'");
    target.postalCodeInput = finder.castView(view, R.id.redeem_dialog_postal_code_input, "field 'postalCodeInput'");
  }

  /**
   * Nulls every field bound above; the target must not touch these views again until bind runs
   * once more.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.nricTil = null;
    target.nricInput = null;
    target.fullNameTill = null;
    target.fullNameInput = null;
    target.addressTill = null;
    target.addressInput = null;
    target.unitNumberTil = null;
    target.unitNumberInput = null;
    target.postalCodeTil = null;
    target.postalCodeInput = null;
  }
}
