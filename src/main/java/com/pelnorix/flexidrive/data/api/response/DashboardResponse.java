/*
 * Response envelope for dashboard data: a DashboardResult on success or an Error, via the Response
 * base.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.pelnorix.flexidrive.data.api.models.DashboardResult;
import com.pelnorix.flexidrive.data.api.models.Error;

public class DashboardResponse extends Response<DashboardResult> {
    public DashboardResponse(DashboardResult result, Error error) {
        super(result, error);
    }
}
