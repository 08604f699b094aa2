/*
 * Response envelope wrapping a LeaderboardResult and an Error; success and validity come from the
 * Response base.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.pelnorix.flexidrive.data.api.models.Error;
import com.pelnorix.flexidrive.data.api.models.LeaderboardResult;

public class LeaderboardResponse extends Response<LeaderboardResult> {
    public LeaderboardResponse(LeaderboardResult result, Error error) {
        super(result, error);
    }
}
