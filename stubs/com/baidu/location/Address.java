// Stand-in for the Baidu location SDK (not served here): the address of a fix.
package com.baidu.location;

public class Address {
    public String province;
    public String city;
    public String cityCode;
    public String district;
    public String adcode;
}
