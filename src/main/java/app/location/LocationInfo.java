/*
 * Immutable address record built through AddressBuilder. Callers set components with chained
 * setters, then build() composes a description from the parts that are set. The constructor then
 * copies every builder field through the builder's static getters. Fields that were never set stay
 * null.
 */
package app.location;

public final class LocationInfo {

    public final String country;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String town;
    public final String road;
    public final String number;
    public final String description;
    public final String adcode;
    public final String poi;

    /**
     * Copies each field from the builder; description is whatever build() composed, or the
     * builder's own value if build() left it unchanged.
     */
    public LocationInfo(AddressBuilder builder) {
        this.country = AddressBuilder.getCountry(builder);
        this.province = AddressBuilder.getProvince(builder);
        this.city = AddressBuilder.getCity(builder);
        this.district = AddressBuilder.getDistrict(builder);
        this.street = AddressBuilder.getStreet(builder);
        this.town = AddressBuilder.getTown(builder);
        this.road = AddressBuilder.getRoad(builder);
        this.number = AddressBuilder.getNumber(builder);
        this.description = AddressBuilder.getDescription(builder);
        this.adcode = AddressBuilder.getAdcode(builder);
        this.poi = AddressBuilder.getPoi(builder);
    }

    /**
     * Mutable, with public fields; description has no setter and is filled by build() or by direct
     * assignment.
     */
    public static class AddressBuilder {
        public String country = null;
        public String province = null;
        public String city = null;
        public String district = null;
        public String street = null;
        public String town = null;
        public String road = null;
        public String number = null;
        public String description = null;
        public String adcode = null;
        public String poi = null;

        /**
         * These static accessors take the builder as an argument and exist for the LocationInfo
         * constructor.
         */
        public static String getCountry(AddressBuilder mBuilder) {
            return mBuilder.country;
        }

        public static String getProvince(AddressBuilder mBuilder) {
            return mBuilder.province;
        }

        public static String getCity(AddressBuilder mBuilder) {
            return mBuilder.city;
        }

        public static String getDistrict(AddressBuilder mBuilder) {
            return mBuilder.district;
        }

        public static String getStreet(AddressBuilder mBuilder) {
            return mBuilder.street;
        }

        public static String getTown(AddressBuilder mBuilder) {
            return mBuilder.town;
        }

        public static String getRoad(AddressBuilder mBuilder) {
            return mBuilder.road;
        }

        public static String getNumber(AddressBuilder mBuilder) {
            return mBuilder.number;
        }

        public static String getDescription(AddressBuilder mBuilder) {
            return mBuilder.description;
        }

        public static String getAdcode(AddressBuilder address) {
            return address.adcode;
        }

        public static String getPoi(AddressBuilder address) {
            return address.poi;
        }

        public AddressBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AddressBuilder setAdcode(String adcode) {
            this.adcode = adcode;
            return this;
        }

        public AddressBuilder setProvince(String province) {
            this.province = province;
            return this;
        }

        public AddressBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public AddressBuilder setDistrict(String district) {
            this.district = district;
            return this;
        }

        public AddressBuilder setStreet(String street) {
            this.street = street;
            return this;
        }

        public AddressBuilder setTown(String town) {
            this.town = town;
            return this;
        }

        public AddressBuilder setRoad(String road) {
            this.road = road;
            return this;
        }

        public AddressBuilder setNumber(String number) {
            this.number = number;
            return this;
        }

        public AddressBuilder setPoi(String mPoi) {
            this.poi = mPoi;
            return this;
        }

        /**
         * Concatenates country, city, district, town, poi, road and number with no separators;
         * province and street are never included. For example, country "C", city "A", district
         * "A", town "T" and road "R" give "CATR", because the district equals the city.
         */
        public LocationInfo build() {
            StringBuffer sb = new StringBuffer();
            if (country != null) {
                sb.append(country);
            }

            if (city != null) {
                sb.append(city);
            }

            // The district is appended only when the city is non-null, so with a null city a set
            // district is dropped.
            if (city != null) {
                if (district != null) {
                    if (!city.equals(district)) {
                        sb.append(district);
                    }
                }
            }

            // The town is skipped only when it equals the district; with no district it is always
            // appended.
            if (town != null) {
                if (district != null) {
                    if (!district.equals(town)) {
                        sb.append(town);
                    }
                } else {
                    sb.append(town);
                }
            }

            if (poi != null) {
                sb.append(poi);
            }
            if (road != null) {
                sb.append(road);
            }
            if (number != null) {
                sb.append(number);
            }
            // If nothing was appended, description keeps its earlier value, null by default,
            // rather than becoming "".
            if (sb.length() > 0) {
                description = sb.toString();
            }

            // The builder stays usable; a later build() recomposes description from the current
            // fields.
            return new LocationInfo(this);
        }
    }
}
