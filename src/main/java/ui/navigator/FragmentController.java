/*
 * Contract a screen offers the navigator: a tag that names it in the fragment manager, hooks
 * called on open, show, close and destroy, and back handling. Many hooks return the controller for
 * chaining, and several default to doing nothing.
 */
package ui.navigator;

public interface FragmentController {

  class FragmentResult {
    public static FragmentResult create() {
      FragmentResult result = new FragmentResult();
      result.setTransitionType(0);
      return result;
    }

    public FragmentResult setTransitionType(int transitionType) {
      return this;
    }
  }

  public interface BackListener {
    void back();
  }

  public interface CloseListener {
    void apply(FragmentResult result);
  }

  /**
   * The navigator uses this as the fragment manager tag and as the stack key, so two open screens
   * must not share it.
   */
  String tag();

  /** Gives this instance a tag of its own (class name and time). */
  FragmentController uniqueTag();

  default FragmentController onPreOpen() {
    return this;
  }

  default FragmentController onOpen() {
    return this;
  }

  default void onShow() {
  }

  FragmentController onBack();

  void closeKeyboard();

  default void onRefresh() {
  }

  default void release() {
  }

  FragmentController onClose();

  void onDestroy();

  FragmentController close();

  boolean isVisible();

  boolean onBackPressed();
}
