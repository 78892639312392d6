package com.meltezo.adsdkgroup.model;

import java.io.Serializable;

/**
 * Base of the ad SDK's server models; they travel in intents and caches.
 */
public class BaseEntity implements Serializable {
}
