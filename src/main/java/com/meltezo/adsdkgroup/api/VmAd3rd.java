package com.meltezo.adsdkgroup.api;

import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.AdEntity;

/**
 * The ad server's answer for an API ad: its content and tracking, or no result.
 */
public class VmAd3rd extends BaseResponse {
    /**
     * Null when the server has no ad for the request.
     */
    public AdEntity.AdExt result;
}
