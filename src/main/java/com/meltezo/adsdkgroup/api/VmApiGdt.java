package com.meltezo.adsdkgroup.api;

/**
 * The GDT click server's answer: the final landing url, or for a download ad its link and click id.
 */
public class VmApiGdt {
    public String url;
    public Data data;

    public static class Data {
        /**
         * Set for a download ad; for other ads the landing page is in url.
         */
        public String dstlink;
        public String clickid;
    }
}
