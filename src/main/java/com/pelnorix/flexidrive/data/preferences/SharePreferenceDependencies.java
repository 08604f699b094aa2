/*
 * Exposes typed preference handles for credentials, user details, plan state and cached dashboard
 * scores, one provision method per entry. Most methods carry a qualifier annotation, which is what
 * tells apart the several methods sharing a return type, such as the many StringPreference ones.
 * Value types differ between entries, so a caller must use the handle type declared here for each
 * one.
 */
package com.pelnorix.flexidrive.data.preferences;

import com.pelnorix.flexidrive.data.preferences.qualifiers.AuthKeyQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.DeviceIdQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.IsDashScoresCachedQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.NeedUpdateDashQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.PlanStatusQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.PromoCodeQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.SHCAuthKeyQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.UserEmailQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.UserNameQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.UserPlanQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashDriveTimeScoreQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashManoevresScoreQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashMaxIntervalQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashMaxMillageQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashMileageScoreQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashOverallDiscountQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashOverallScoreQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashPlanEndDtQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashPlanStartDtQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashSpeedingScoreQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashTipQualifier;
import com.pelnorix.flexidrive.data.preferences.types.BooleanPreference;
import com.pelnorix.flexidrive.data.preferences.types.IntPreference;
import com.pelnorix.flexidrive.data.preferences.types.LongPreference;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;

public interface SharePreferenceDependencies {

    @DeviceIdQualifier
    StringPreference deviceIdPreferences();

    /**
     * Two distinct auth key entries are kept, each under its own qualifier, so one can change
     * without touching the other.
     */
    @AuthKeyQualifier
    StringPreference authKeyPreference();

    @SHCAuthKeyQualifier
    StringPreference sHCAuthKeyPreference();

    @PlanStatusQualifier
    StringPreference planStatusPreference();
    StringPreference startDateQualifier();
    @UserNameQualifier
    StringPreference userName();
    @UserEmailQualifier
    StringPreference userEmail();
    @PromoCodeQualifier
    StringPreference promoCode();

    @UserPlanQualifier
    StringPreference userPlanPreference();

    /**
     * Dashboard values are split by width: overall score, max mileage and overall discount are
     * longs, while the interval and the four category scores are ints.
     */
    @DashOverallScoreQualifier
    LongPreference dashOverallScore();
    @DashMaxIntervalQualifier
    IntPreference dashMaxInterval();
    @DashMaxMillageQualifier
    LongPreference dashMaxMillage();
    @DashDriveTimeScoreQualifier
    IntPreference dashDriveTimeScore();
    @DashMileageScoreQualifier
    IntPreference dashMileageScore();
    @DashManoevresScoreQualifier
    IntPreference dashManoevresScore();
    @DashSpeedingScoreQualifier
    IntPreference dashSpeedingScore();
    @DashOverallDiscountQualifier
    LongPreference dashOverallDiscount();
    /**
     * The two boolean flags are separate entries beside the cached scores, so each has to be set
     * on its own.
     */
    @NeedUpdateDashQualifier
    BooleanPreference updateDash();
    @IsDashScoresCachedQualifier
    BooleanPreference isDashScoresCached();
    @DashTipQualifier
    StringPreference dashTip();

    /**
     * Plan start and end dates are stored as strings rather than longs, so any parsing happens
     * wherever they are read.
     */
    @DashPlanStartDtQualifier
    StringPreference dashPlanStartDt();
    @DashPlanEndDtQualifier
    StringPreference dashPlanEndDt();


}
