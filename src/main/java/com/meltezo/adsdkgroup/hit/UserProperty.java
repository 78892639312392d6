package com.meltezo.adsdkgroup.hit;

/**
 * The app user and device as the ad SDK reports them with its requests and hits.
 */
public class UserProperty {
    private String appid;
    private String oaid;
    private long userid;
    private String activeChannel;
    private boolean anonymous;
    private boolean filterRegion;
    private String macAddress;
    private boolean coldBoot;
    private String vestPackge;
    private String product;
    /**
     * Unset fields stay null, 0 or false; build checks nothing.
     */
    private Double[] location;

    public String getAppid() {
        return appid;
    }

    public String getOaid() {
        return oaid;
    }

    public long getUserid() {
        return userid;
    }

    /**
     * userid is the only field that can change after build.
     */
    public void setUserid(long userid) {
        this.userid = userid;
    }

    /** The device id sent with ad requests: the OAID. */
    public String getDevice_id() {
        // The same value as getOaid; there is no separate device id field.
        return oaid;
    }

    public String getActiveChannel() {
        return activeChannel;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public boolean isColdBoot() {
        return coldBoot;
    }

    public String getVestPackge() {
        return vestPackge;
    }

    public String getProduct() {
        return product;
    }

    public Double[] getLocation() {
        return location;
    }

    public static class Builder {
        /**
         * build returns the same instance every time, so setters called after build change a
         * UserProperty already handed out.
         */
        private final UserProperty p = new UserProperty();

        public Builder setAppid(String appid) {
            p.appid = appid;
            return this;
        }

        public Builder setOaid(String oaid) {
            p.oaid = oaid;
            return this;
        }

        public Builder setUserid(long userid) {
            p.userid = userid;
            return this;
        }

        public Builder setActiveChannel(String channel) {
            p.activeChannel = channel;
            return this;
        }

        public Builder setAnonymous(boolean anonymous) {
            p.anonymous = anonymous;
            return this;
        }

        public Builder setFilterRegion(boolean filterRegion) {
            p.filterRegion = filterRegion;
            return this;
        }

        public Builder setMac_Address(String mac) {
            p.macAddress = mac;
            return this;
        }

        public Builder setIsColdBoot(boolean coldBoot) {
            p.coldBoot = coldBoot;
            return this;
        }

        public Builder setVestPackge(String vestPackge) {
            p.vestPackge = vestPackge;
            return this;
        }

        public Builder setProduct(String product) {
            p.product = product;
            return this;
        }

        public Builder setLocation(Double[] location) {
            p.location = location;
            return this;
        }

        public UserProperty build() {
            return p;
        }
    }
}
