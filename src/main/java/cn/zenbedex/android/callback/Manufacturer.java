package cn.zenbedex.android.callback;

/**
 * The device makers DeviceCollector knows; matched by name against Build.MANUFACTURER,
 * UNKNOWN when none matches.
 */
public enum Manufacturer {
    /**
     * UNKNOWN is the fallback when Build.MANUFACTURER matches no other constant.
     */
    UNKNOWN,
    MANAGED_ID,
    BOUND_SERVICE,
    OEM_PRIMARY,
    OEM_SECONDARY,
    SUPPORTED_PROVIDER,
    ID_SERVICE_PRIMARY,
    ID_SERVICE_SECONDARY,
    HEX_ID_SERVICE,
    PROVIDER,
    VENDOR_PRIMARY,
    VENDOR_SECONDARY,
    REFLECTIVE,
    MANUFACTURER_PRIMARY,
    MANUFACTURER_SECONDARY,
    MANUFACTURER_TERTIARY,
    GENERIC
}
