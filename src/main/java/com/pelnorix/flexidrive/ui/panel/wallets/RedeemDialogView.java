/*
 * A form with a title and five inputs (nric, full name, address, unit number, postal code), each
 * wrapped in a TextInputLayout for error display. After inflation the fields are bound. bind then
 * sets the title, the editability and the initial text, and hideErrors and showErrors control the
 * error messages.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnorix.flexidrive.R;

public class RedeemDialogView extends LinearLayout {
    TextView title;

    TextInputLayout nricTil;

    EditText nricInput;

    TextInputLayout fullNameTill;

    EditText fullNameInput;

    TextInputLayout addressTill;

    EditText addressInput;

    TextInputLayout unitNumberTil;

    EditText unitNumberInput;

    TextInputLayout postalCodeTil;

    EditText postalCodeInput;

    public RedeemDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fields stay null until this binding runs, so bind, hideErrors and showErrors must not be
     * called before inflation finishes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Any call with isFirstTime false locks and greys the nric and full name inputs, leaving the
     * three address inputs editable; a null or empty value keeps whatever text that input already
     * has.
     */
    public void bind(boolean isFirstTime, String nric, String fullName, String unitNumber, String postalCode, String address) {
        if (isFirstTime) {
            title.setText(R.string.redeem_dialog_view_title_first);
        } else {
            title.setText(R.string.redeem_dialog_view_title_second);
            nricInput.setEnabled(false);
            fullNameInput.setEnabled(false);
            nricInput.setTextColor(getResources().getColor(R.color.colorGreyText));
            fullNameInput.setTextColor(getResources().getColor(R.color.colorGreyText));
        }

        setValueIfNotEmpty(nricInput, nric);
        setValueIfNotEmpty(fullNameInput, fullName);
        setValueIfNotEmpty(unitNumberInput, unitNumber);
        setValueIfNotEmpty(postalCodeInput, postalCode);
        setValueIfNotEmpty(addressInput, address);
    }

    public void hideErrors() {
        nricTil.setError(null);
        fullNameTill.setError(null);
        addressTill.setError(null);
        unitNumberTil.setError(null);
        postalCodeTil.setError(null);
    }

    /**
     * A null id leaves that field's current error untouched, so older messages remain unless
     * hideErrors ran first.
     */
    public void showErrors(Integer nricError, Integer fullNameError, Integer unitNumberError, Integer postalCodeError, Integer addressError) {
        setError(nricTil, nricError);
        setError(fullNameTill, fullNameError);
        setError(addressTill, addressError);
        setError(unitNumberTil, unitNumberError);
        setError(postalCodeTil, postalCodeError);
    }

    private void setValueIfNotEmpty(EditText editText, String value) {
        if (!TextUtils.isEmpty(value)) {
            editText.setText(value);
        }
    }

    /**
     * stringId is a string resource id, resolved through this view's resources.
     */
    private void setError(TextInputLayout textInputLayout, Integer stringId) {
        if (stringId != null) {
            textInputLayout.setError(getResources().getString(stringId));
        }
    }
}
