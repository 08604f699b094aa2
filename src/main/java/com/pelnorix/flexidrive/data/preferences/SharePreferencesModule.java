/*
 * Declares the Dagger bindings that expose one private SharedPreferences file and a typed
 * preference wrapper for each stored key. proviedSharedPreferences opens the file from the
 * Application. Every other provider takes that SharedPreferences and pairs it with one key
 * constant and a default value. Qualifier annotations tell apart the many bindings of the same
 * wrapper type, so an injection site picks its key by qualifier, and the per-method factory
 * classes call these methods when the graph needs an instance.
 */
package com.pelnorix.flexidrive.data.preferences;

import android.app.Application;
import android.content.SharedPreferences;

import com.pelnorix.flexidrive.ApplicationScope;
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

import dagger.Provides;

/**
 * Holds no state of its own; the factories receive one instance and call its package-private
 * provider methods directly, so those methods must stay visible within this package.
 */
@dagger.Module
public class SharePreferencesModule {
    /**
     * Name of the single preferences file behind every binding here; it is public so other code
     * can open the same file, and changing it leaves values saved under the old name unread.
     */
    public static final String SP_NAME = "NTUC.FlexiDrive";
    /**
     * Public like SP_NAME, so the device id key can be reached outside this module; the string is
     * the on-disk key, so editing it orphans the value already saved.
     */
    public static final String SP_DEVICE_ID = "device.id";
    /**
     * Each key string below is the name a value is stored under in the file; editing one stops its
     * wrapper from seeing data already written under the old name.
     */
    private static final String SP_START_DATE = "start.date";
    private static final String SP_AUTH_KEY = "auth.key";
    private static final String SP_SHCAUTH_KEY = "shca.auth.key";
    private static final String SP_USER_PLAN = "user.plan";
    private static final String SP_PLAN_STATUS = "plan.status";
    private static final String SP_PROMO_CODE = "promo.code";
    private static final String SP_USER_NAME = "user.name";
    private static final String SP_USER_EMAIL = "user.email";
    /**
     * The dash.* keys hold cached dashboard figures apart from the account keys above: the two
     * flags use BooleanPreference, overall score, overall discount and max mileage use
     * LongPreference, the four component scores and max interval use IntPreference, and plan dates
     * and tip use StringPreference.
     */
    private static final String SP_DASH_UPDATE = "dash.update";
    private static final String SP_DASH_CACHED = "dash.cached";
    private static final String SP_DASH_OVERALL_SCORE = "dash.overallScore";
    private static final String SP_DASH_OVERALL_DISCOUNT = "dash.overallDiscount";
    private static final String SP_DASH_MANOEVRES_SCORE = "dash.manoevresScore";
    private static final String SP_DASH_SPEED_SCORE = "dash.speedingScore";
    private static final String SP_DASH_MILEAGE_SCORE = "dash.mileageScore";
    private static final String SP_DASH_DRIVING_TIME_SCORE = "dash.driveTimeScore";
    private static final String SP_DASH_PLAN_START_DT = "dash.planStartDt";
    private static final String SP_DASH_PLAN_END_DT = "dash.planEndDt";
    private static final String SP_DASH_MAX_MILLAGE = "dash.maxMillage";
    private static final String SP_DASH_MAX_INTERVAL = "dash.maxInterval";
    private static final String SP_DASH_TIP = "dash.tip";



    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file; every provider below
     * takes this SharedPreferences as its parameter, so all keys live in the one file.
     */
    @Provides
    @ApplicationScope
    SharedPreferences proviedSharedPreferences(Application application){
        return application.getSharedPreferences(SP_NAME, 0);
    }

    @Provides
    @ApplicationScope
    @DeviceIdQualifier
    StringPreference provideDeviceId(SharedPreferences preferences){
        return new StringPreference(preferences, SP_DEVICE_ID, "");
    }

    /**
     * Carries no qualifier, so it is the only unqualified StringPreference binding: injecting a
     * plain StringPreference yields the start.date key, and a second unqualified StringPreference
     * provider would be a duplicate binding.
     */
    @Provides
    @ApplicationScope
    StringPreference provideStartDate(SharedPreferences preferences){
        return new StringPreference(preferences, SP_START_DATE, "");
    }

    @Provides
    @ApplicationScope
    @AuthKeyQualifier
    StringPreference proviedAutKey(SharedPreferences preferences){
        return new StringPreference(preferences, SP_AUTH_KEY, "");
    }

    @Provides
    @ApplicationScope
    @SHCAuthKeyQualifier
    StringPreference provideSHCAuthkey(SharedPreferences preferences){
        return new StringPreference(preferences, SP_SHCAUTH_KEY, "");
    }

    @Provides
    @ApplicationScope
    @UserPlanQualifier
    StringPreference proviedUserPlan(SharedPreferences preferences){
        return new StringPreference(preferences, SP_USER_PLAN, "");
    }

    @Provides
    @ApplicationScope
    @PlanStatusQualifier
    StringPreference providePlanStatus(SharedPreferences preferences){
        return new StringPreference(preferences, SP_PLAN_STATUS, "");
    }

    @Provides
    @ApplicationScope
    @PromoCodeQualifier
    StringPreference providePromoCode(SharedPreferences preferences){
        return new StringPreference(preferences, SP_PROMO_CODE, "");
    }

    @Provides
    @ApplicationScope
    @UserNameQualifier
    StringPreference provideUserName(SharedPreferences preferences){
        return new StringPreference(preferences, SP_USER_NAME, "");
    }

    @Provides
    @ApplicationScope
    @UserEmailQualifier
    StringPreference provideUserEmail(SharedPreferences preferences){
        return new StringPreference(preferences, SP_USER_EMAIL, "");
    }

    /**
     * Both dashboard flags pass false as their default and share the BooleanPreference type, so
     * only their qualifiers decide which key an injection site receives.
     */
    @Provides
    @ApplicationScope
    @NeedUpdateDashQualifier
    BooleanPreference provideDashQualifier(SharedPreferences preferences){
        return new BooleanPreference(preferences, SP_DASH_UPDATE, false);
    }

    @Provides
    @ApplicationScope
    @IsDashScoresCachedQualifier
    BooleanPreference provideDashCachedQualifier(SharedPreferences preferences){
        return new BooleanPreference(preferences, SP_DASH_CACHED, false);
    }

    /**
     * Overall score and overall discount are wrapped as LongPreference, while the four component
     * scores below use IntPreference; all six pass 0 as the default.
     */
    @Provides
    @ApplicationScope
    @DashOverallScoreQualifier
    LongPreference provideDashOverallScoreQualifier(SharedPreferences preferences){
        return new LongPreference(preferences, SP_DASH_OVERALL_SCORE, 0);
    }

    @Provides
    @ApplicationScope
    @DashOverallDiscountQualifier
    LongPreference provideDashOverallDiscountQualifier(SharedPreferences preferences){
        return new LongPreference(preferences, SP_DASH_OVERALL_DISCOUNT, 0);
    }

    @Provides
    @ApplicationScope
    @DashManoevresScoreQualifier
    IntPreference provideDashManoevresScoreQualifier(SharedPreferences preferences){
        return new IntPreference(preferences, SP_DASH_MANOEVRES_SCORE, 0);
    }

    @Provides
    @ApplicationScope
    @DashSpeedingScoreQualifier
    IntPreference provideDashSpeedingScoreQualifier(SharedPreferences preferences){
        return new IntPreference(preferences, SP_DASH_SPEED_SCORE, 0);
    }

    @Provides
    @ApplicationScope
    @DashMileageScoreQualifier
    IntPreference provideDashMileageScoreQualifier(SharedPreferences preferences){
        return new IntPreference(preferences, SP_DASH_MILEAGE_SCORE, 0);
    }

    @Provides
    @ApplicationScope
    @DashDriveTimeScoreQualifier
    IntPreference provideDashDriveTimeScoreQualifier(SharedPreferences preferences){
        return new IntPreference(preferences, SP_DASH_DRIVING_TIME_SCORE, 0);
    }

    @Provides
    @ApplicationScope
    @DashPlanStartDtQualifier
    StringPreference provideDashPlanStartDtQualifier(SharedPreferences preferences){
        // Plan start and end dates, like the tip, pass null as the default instead of the empty
        // string given to the account keys; the factories' null check applies to the returned
        // wrapper, not to this default, so null here is accepted.
        return new StringPreference(preferences, SP_DASH_PLAN_START_DT, null);
    }

    @Provides
    @ApplicationScope
    @DashPlanEndDtQualifier
    StringPreference provideDashPlanEndDtQualifier(SharedPreferences preferences){
        return new StringPreference(preferences, SP_DASH_PLAN_END_DT, null);
    }

    @Provides
    @ApplicationScope
    @DashMaxMillageQualifier
    LongPreference provideDashMaxMillageQualifierr(SharedPreferences preferences){
        // Max mileage is the only dash limit stored through LongPreference; max interval below
        // uses IntPreference.
        return new LongPreference(preferences, SP_DASH_MAX_MILLAGE, 0);
    }

    @Provides
    @ApplicationScope
    @DashMaxIntervalQualifier
    IntPreference provideDashMaxIntervalQualifier(SharedPreferences preferences){
        return new IntPreference(preferences, SP_DASH_MAX_INTERVAL, 0);
    }

    @Provides
    @ApplicationScope
    @DashTipQualifier
    StringPreference provideDashTipQualifier(SharedPreferences preferences){
        return new StringPreference(preferences, SP_DASH_TIP, null);
    }
}
