/*
 * Gives a screen its layout resource id and an initialisation hook.
 */
package ui.navigator;

public interface Navigable {

  int layoutId();

  void onInit();
}
