/*
 * Lazily builds one value with double-checked locking; once a non-null value exists, later args
 * are ignored.
 */
package ui.navigator;

import android.os.Bundle;

abstract public class Creator<T> {

  public volatile T v;

  abstract public T create(Bundle args);

  public T get() {
    return this.getOrCreate(null);
  }

  public T getOrCreate(Bundle args) {
    if (v == null) {
      synchronized (this) {
        if (v == null) {
          v = create(args);
        }
      }
    }

    return v;
  }

}
