/*
 * Declares an empty class with no fields or methods.
 */
package com.meltezo.adsdkgroup.config;

public class AdInitService {
}
