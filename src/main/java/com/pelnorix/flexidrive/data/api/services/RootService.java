/*
 * Declares the main account, results, rewards, leaderboard and challenge endpoints as a Retrofit
 * interface returning RxJava 1 Observables. Most calls take a lang header, and only
 * changeOTPPassword passes AuthKey itself. Some replies come inside the generic Response wrapper,
 * while others, such as login and the results calls, decode into their own response classes.
 * Several paths are declared more than once, either as overloads with paging arguments or as
 * separate methods mapping one path to different result types.
 */
package com.pelnorix.flexidrive.data.api.services;

import com.pelnorix.flexidrive.data.api.models.ChallengeLeaderboardResult;
import com.pelnorix.flexidrive.data.api.models.ChallengeResult;
import com.pelnorix.flexidrive.data.api.models.ChallengesResult;
import com.pelnorix.flexidrive.data.api.models.LeaderboardFriendsResult;
import com.pelnorix.flexidrive.data.api.models.LeaderboardResult;
import com.pelnorix.flexidrive.data.api.models.Result;
import com.pelnorix.flexidrive.data.api.models.RewardsResult;
import com.pelnorix.flexidrive.data.api.models.TeamLeaderboardResult;
import com.pelnorix.flexidrive.data.api.models.Test;
import com.pelnorix.flexidrive.data.api.request.ChangePassRequest;
import com.pelnorix.flexidrive.data.api.request.DeviceInfoRequest;
import com.pelnorix.flexidrive.data.api.request.ForgotRequest;
import com.pelnorix.flexidrive.data.api.request.LoginRequest;
import com.pelnorix.flexidrive.data.api.request.ProfileInfoRequest;
import com.pelnorix.flexidrive.data.api.request.RedeemRequest;
import com.pelnorix.flexidrive.data.api.response.ChangePasswordResponse;
import com.pelnorix.flexidrive.data.api.response.DashboardResponse;
import com.pelnorix.flexidrive.data.api.response.DiscountResponse;
import com.pelnorix.flexidrive.data.api.response.DrivingTimeResponse;
import com.pelnorix.flexidrive.data.api.response.ForgotPasswordResponse;
import com.pelnorix.flexidrive.data.api.response.LeaderboardResponse;
import com.pelnorix.flexidrive.data.api.response.LoginResponse;
import com.pelnorix.flexidrive.data.api.response.ManuversResponse;
import com.pelnorix.flexidrive.data.api.response.MileageResponse;
import com.pelnorix.flexidrive.data.api.response.ProfileResult;
import com.pelnorix.flexidrive.data.api.response.Response;
import com.pelnorix.flexidrive.data.api.response.SpeedingResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RootService {
    /**
     * Yields ProfileResult inside the Response wrapper; setProfile returns the same type but sends
     * no lang header.
     */
    @GET("account/get_profile")
    Observable<Response<ProfileResult>> getProfile(@Header("lang") String lang);

    @POST("account/set_profile")
    Observable<Response<ProfileResult>> setProfile(@Body ProfileInfoRequest request);

    /**
     * login and forgot decode into their own response classes rather than Response<...>, so
     * callers cannot handle them through the shared wrapper.
     */
    @POST("account/login")
    Observable<LoginResponse> login(@Header("lang") String lang, @Body LoginRequest loginCredentials);

    @POST("account/forgot_password")
    Observable<ForgotPasswordResponse> forgot(@Header("lang") String lang, @Body ForgotRequest forgotRequest);

    @POST("account/set_mobile_device_info")
    Observable<Response<Result>> sendDeviceInfo(@Body DeviceInfoRequest deviceInfoRequest);

    @GET("results/get_dashboard")
    Observable<DashboardResponse> loadDashboard(@Header("lang") String lang);

    /**
     * From and To are passed as strings without conversion, so the caller fixes their format; the
     * three calls below take the same lang, From and To arguments.
     */
    @GET("results/get_manoevres_results")
    Observable<ManuversResponse> loadManuvers(@Header("lang") String lang, @Query("From") String sFrom, @Query("To") String sTo);
    @GET("results/get_speeding_results")
    Observable<SpeedingResponse> loadSpeeding(@Header("lang") String lang, @Query("From") String sFrom, @Query("To") String sTo);
    @GET("results/get_mileage_result")
    Observable<MileageResponse> loadMileage(@Header("lang") String lang, @Query("From") String sFrom, @Query("To") String sTo);
    @GET("results/get_driving_time_results")
    Observable<DrivingTimeResponse> loadDrivingTime(@Header("lang") String lang, @Query("From") String sFrom, @Query("To") String sTo);

    /**
     * Raw image bytes go in the body and the name in the FileName header, the same shape as the
     * chat uploads, with no lang header.
     */
    @POST("account/upload_profile_photo")
    Observable<Response<Result>> uploadProfilePhoto(@Header("FileName") String fileName, @Body RequestBody imageFile);

    @GET("results/get_discount_info")
    Observable<DiscountResponse> loadDiscount(@Header("lang") String lang);


//    REWARDS
    @GET("rewards/get_rewards")
    Observable<Response<RewardsResult>> loadWallets(@Header("lang") String lang);

    /**
     * Same path and result type as loadWallets, so the two requests are identical on the wire and
     * any difference lies in how callers use the result.
     */
    @GET("rewards/get_rewards")
    Observable<Response<RewardsResult>> loadHistory(@Header("lang") String lang);

    /**
     * The int named top is sent as the count query; this overload decodes into
     * LeaderboardResponse, unlike the paged overload further down.
     */
    @GET("leaderboard/get_leaderboard")
    Observable<LeaderboardResponse> getLeaderboard(@Header("lang") String lang, @Query("count") int top);

    @POST("account/change_password")
    Observable<ChangePasswordResponse> changePassword(@Header("lang") String lang, @Body ChangePassRequest changePassRequest);

    /**
     * Same path and body as changePassword, with an AuthKey header filled from dashboardToken on
     * this call.
     */
    @POST("account/change_password")
    Observable<ChangePasswordResponse> changeOTPPassword(@Header("AuthKey") String dashboardToken, @Header("lang") String lang, @Body ChangePassRequest changePassRequest);

    /**
     * Hits the same leaderboard path as getLeaderboard but decodes the body as Response<Test>.
     */
    @GET("leaderboard/get_leaderboard")
    Observable<Response<Test>> getLeaderboardTEst(@Header("lang") String lang, @Query("count") int top);
    /**
     * Java picks this overload by its extra offset argument; its order is count then offset, while
     * getChallengeTeams and getTeamLeaderboard take offset before count.
     */
    @GET("leaderboard/get_leaderboard")
    Observable<Response<LeaderboardResult>> getLeaderboard(@Header("lang") String lang, @Query("count") int top, @Query("offset") int offset);
    @GET("leaderboard/get_leaderboard/friends")
    Observable<Response<LeaderboardFriendsResult>> getLeaderboardFriends(@Header("lang") String lang, @Query("count") int top);
    /**
     * Paged form of the friends leaderboard; the overload above sends no offset query at all.
     */
    @GET("leaderboard/get_leaderboard/friends")
    Observable<Response<LeaderboardFriendsResult>> getLeaderboardFriends(@Header("lang") String lang, @Query("count") int top, @Query("offset") int offset);
    @GET("challenges/get_challenges")
    Observable<Response<ChallengesResult>> getChallenges(@Header("lang") String lang);
    @GET("challenges/get_challenge")
    Observable<Response<ChallengeResult>> getChallenge(@Header("lang") String lang, @Query("challengeId") int challengeId);
    @GET("challenges/get_challenge_leaderboard")
    Observable<Response<ChallengeLeaderboardResult>> getChallengeTeams(@Header("lang") String lang, @Query("challengeId") int challengeId, @Query("offset") int offset, @Query("count") int count);
    @GET("challenges/get_team_leaderboard")
    Observable<Response<TeamLeaderboardResult>> getTeamLeaderboard(@Header("lang") String lang, @Query("challengeId") int challengeId, @Query("teamId") int teamId, @Query("offset") int offset, @Query("count") int count);
    /**
     * Joining goes out as a GET carrying challengeId and teamId as query values, so the request
     * has no body.
     */
    @GET("challenges/join_team")
    Observable<Response<Result>> joinChallenge(@Header("lang") String lang, @Query("challengeId") int challengeId, @Query("teamId") int teamId);



    /**
     * Every redemption detail travels as a query value; Retrofit leaves out a query parameter
     * whose value is null, so absent fields are simply not sent.
     */
    @GET("rewards/redeem")
    Observable<Response<Result>> redeem(@Header("lang") String lang,
                                        @Query("RewardId") int rewardId,
                                        @Query("NRIC") String sNric,
                                        @Query("FullName") String sName,
                                        @Query("UnitNumber") String sUnitNumber,
                                        @Query("PostalCode") String sPin,
                                        @Query("Address") String sAddress);

    /**
     * Overloads the GET form by argument types; this one posts to the same path with a
     * RedeemRequest body instead of query values.
     */
    @POST("rewards/redeem")
    Observable<Response<Result>> redeem(@Header("lang") String lang,
                                              @Body RedeemRequest request);

}
