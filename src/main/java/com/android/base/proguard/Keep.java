package com.android.base.proguard;

/**
 * Marks a class whose members are read by name (JSON models): a shrinker must keep them.
 */
public interface Keep {
}
