package com.meltezo.adsdkgroup.model.task;

import com.meltezo.adsdkgroup.loader.convert.BaseResponse;

import java.util.List;

/**
 * The task wall's tasks: those to do or claim (adCaches), then the spent ones (invalidAds).
 */
public class TaskWall extends BaseResponse {
    public Read60Cache read60Cache;

    public static class Read60Cache {
        /**
         * read60Cache or either list may be null when the reply leaves them out.
         */
        public List<ReadTask> adCaches;
        public List<ReadTask> invalidAds;
    }
}
