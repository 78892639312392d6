/*
 * Keeps a back stack of fragment tags for one activity, on top of its support fragment manager.
 * Opening takes two steps: open adds the fragment, or shows it again, in a committed transaction,
 * and register separately pushes its tag and runs its onOpen hook. unregister removes the tag and
 * calls onShow on the screen now on top. popTo removes a tag and everything above it in one
 * transaction. tagStack keeps the order, openTags allows membership checks, and the replacing flag
 * makes the next register replace the top entry instead of adding one.
 */
package ui.navigator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import util.CollectionUtil;
import util.StringUtils;
import app.toolkit.AppLog;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class FragmentNavigator {

	public FragmentActivity activity;
	/**
	 * Ordered open tags; the last entry is the current screen, read by currentTag, currentFragment
	 * and depth.
	 */
	public List<String> tagStack;
	/**
	 * Holds the same tags as a set, so isOpened and containsTag are hash lookups.
	 */
	public Set<String> openTags;

	/**
	 * When true, the next confirmOpen drops the top tag before pushing, and the flag is then
	 * reset.
	 */
	public boolean replacing;

	///////// main ///////////
	public FragmentNavigator(FragmentActivity activity) {
		this.activity = activity;
		this.tagStack = new LinkedList<>();
		this.openTags = new HashSet<>();
		this.replacing = false;
	}

	/**
	 * Call only when done with the navigator: tagStack becomes null, so later stack operations
	 * throw NullPointerException.
	 */
	public FragmentNavigator destroy() {
		this.activity = null;
		this.tagStack.clear();
		this.tagStack = null;
		return this;
	}

  ///////// management ///////////

	public FragmentNavigator open(FragmentController fragment, int container)
			throws DuplicateTagException {
		// A null fragment or a non-positive container id does nothing; tryReplace is false, so the
		// current screen is not hidden.
		if (fragment != null && container > 0) {
			FragmentTransaction transaction = fragmentManager().beginTransaction();
			addFragment(fragment, container, transaction, false);
			// commitAllowingStateLoss lets this run even after the activity has saved its state,
			// and the change can then be lost on restore.
			transaction.commitAllowingStateLoss();
		}

		return this;
	}

	public FragmentNavigator confirmOpen(FragmentController fragment) {
		if (fragment != null) {
			final String tag = fragment.tag();

			// Calls onShow on the screen that was on top before the new tag is pushed.
			showFragment(currentFragment());

			if (replacing) {
				replacing = false;
				// Example: the stack [A, B] with replacing set becomes [A, C] rather than [A, B,
				// C].
				tagStack.remove(tagStack.size() - 1);
			}

			tagStack.add(tag);
			openTags.add(tag);

			fragment.onOpen();

			AppLog.debug("navigator confirmOpen", tag, tagStack);
		}

		return this;
	}

	public FragmentNavigator confirmClose(FragmentController fragment) {
		if (fragment != null) {
			final String tag = fragment.tag();

			// Removing by value lets a screen close from any position, not only from the top.
			tagStack.remove(tag);
			openTags.remove(tag);

			fragment.onClose();

			showFragment(currentFragment());

			AppLog.debug("navigator confirmClose", tag, tagStack);
		}

		return this;
	}

	public FragmentNavigator show(FragmentController fragment) {
		// Only the top screen reacts; calls for screens lower in the stack are ignored.
		if (isCurrent(fragment)) {
			showFragment(fragment);
		}

		return this;
	}

	public FragmentNavigator hide(FragmentController fragment) {
		if (isCurrent(fragment)) {
			// For the top screen this calls its onDestroy hook.
			destroyFragment(fragment);
		}

		return this;
	}

	/**
	 * The stack lists are not changed here; they shrink only as unregister is called for the
	 * removed fragments.
	 */
	public FragmentNavigator popTo(String targetTag) {
		FragmentTransaction transaction = buildCloseTransaction(targetTag, true);
		transaction.commitAllowingStateLoss();
		return this;
	}

	public FragmentNavigator clearAll() {
    // Each open fragment is removed in its own committed transaction, and tags whose fragment is
    // no longer found are simply dropped.
    if (CollectionUtil.isNotEmpty(openTags)) {
      for (String tag : this.openTags) {
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        FragmentController fragment = findFragment(tag);
        if (fragment != null) {
          transaction.remove((Fragment) fragment)
              .commitAllowingStateLoss();
        }
      }
      this.openTags.clear();
    }

    if (CollectionUtil.hasElements(tagStack)) {
      tagStack.clear();
    }

    this.replacing = false;
    return this;
  }

	public final FragmentTransaction buildCloseTransaction(String targetTag, boolean showNext) {
		FragmentTransaction transaction = fragmentManager().beginTransaction();

    // A tag not on the stack gives an empty transaction. Example: with the stack [A, B, C, D] and
    // target B, the transaction removes D, C and then B, and shows A.
    int index = tagStack.indexOf(targetTag);
		if (index > -1) {
      for (int i = tagStack.size() - 1; i > index; --i) {
        String tag = tagStack.get(i);
        AppLog.debug("navigator closing additional", tag);
        FragmentController fragment = findFragment(tag);
        if (fragment != null) {
          transaction.remove((Fragment) fragment);
        }
      }

			AppLog.debug("navigator closing", targetTag, tagStack);
			
			FragmentController targetFragment = findFragment(targetTag);
			if (targetFragment != null) {
				transaction.remove((Fragment) targetFragment);
			}
			
			// Nothing is shown when the target is the bottom entry at index 0.
			if (showNext && index - 1 > -1) {
				showWithTransaction(transaction, findFragment(tagStack.get(index - 1)));
			}
		}

		return transaction;
	}

	/** Adds the fragment to the container; register() puts it on the stack once its view exists. */
	public FragmentNavigator show(FragmentController fragment, int container) {
		try {
			open(fragment, container);
		} catch (DuplicateTagException e) {
			e.printStackTrace();
		}
		return this;
	}

	public FragmentNavigator register(FragmentController fragment) {
		return confirmOpen(fragment);
	}

	public FragmentNavigator unregister(FragmentController fragment) {
		return confirmClose(fragment);
	}

	public FragmentNavigator removeByTag(String tag) {
		return popTo(tag);
	}

	public FragmentNavigator pop(String tag) {
		return popTo(tag);
	}

	/** A paused fragment needs nothing here: the stack changes only on register/unregister. */
	public FragmentNavigator pause(FragmentController fragment) {
		return this;
	}

	public FragmentNavigator resume(FragmentController fragment) {
		return show(fragment);
	}

	public int size() {
		return depth();
	}

	public FragmentController current() {
		return currentFragment();
	}

  ///////// utils ///////////

	public String currentTag() {
	  return CollectionUtil.getLast(tagStack);
  }

	public <N extends FragmentController> N findFragment(String tag) {
		// Unchecked cast: the fragment under this tag is assumed to implement the requested
		// controller type; a null tag returns null.
		return tag == null ? null : (N) fragmentManager().findFragmentByTag(tag);
	}

	public <N extends FragmentController> N currentFragment() {
    return this.findFragment(currentTag());
  }

	public FragmentManager fragmentManager() {
		return activity.getSupportFragmentManager();
	}

	public int depth() {
		return tagStack.size();
	}

	public boolean isOpened(FragmentController fragment) {
		return fragment != null && containsTag(fragment.tag());
	}

	public boolean containsTag(String tag) {
		return openTags.contains(tag);
	}

	public boolean isCurrent(FragmentController fragment) {
		return fragment != null && StringUtils.isEqual(fragment.tag(), currentTag());
	}

	public final FragmentTransaction addFragment(
      FragmentController fragment, int container, FragmentTransaction transaction,
      boolean tryReplace) throws DuplicateTagException {
		// Reopening a tag that is already open first closes the stored instance, then runs the new
		// one's onPreOpen.
		if (isOpened(fragment)) {
		  FragmentController storedFragment = this.findFragment(fragment.tag());
		  if (storedFragment != null) {
        storedFragment.close();
      }

      fragment.onPreOpen();
		}

		AppLog.debug("navigator opening", fragment.tag(), tagStack);

    // 是否隐藏当前的页面
		if (tryReplace) {
			// hideFragment skips a current screen that is null or already invisible.
			hideFragment(transaction, currentFragment());
		}
		
		// A fragment already attached to the manager is shown again rather than added a second
		// time.
		if (!((Fragment) fragment).isAdded()) {
			transaction.add(container, (Fragment) fragment, fragment.tag());
		} else {
			transaction.show((Fragment) fragment);
		}

		return transaction;
	}

	public final FragmentNavigator hideFragment(FragmentTransaction transaction,
			FragmentController fragment) {
		if (fragment != null && fragment.isVisible()) {
			transaction.hide((Fragment) fragment);
		}

		return this;
	}

	public FragmentNavigator showFragment(FragmentController fragment) {
		if (fragment != null) {
			fragment.onShow();
		}

		return this;
	}

	public FragmentNavigator destroyFragment(FragmentController fragment) {
		if (fragment != null) {
			fragment.onDestroy();
		}

		return this;
	}

	public final FragmentNavigator showWithTransaction(FragmentTransaction transaction,
			FragmentController fragment) {
		// Shows the fragment only when it is not already visible, so a visible screen is left as
		// it is.
		if (fragment != null && !fragment.isVisible()) {
			transaction.show((Fragment) fragment);
		}

		return this;
	}

	/**
	 * Checked exception declared by open and addFragment; show(fragment, container) catches it and
	 * prints its stack trace.
	 */
	public class DuplicateTagException extends Exception {
		public DuplicateTagException() {
			super("Trying to open a new fragment with an existing tag. "
					+ "Please use another tag or use replace instead.");
		}
	}
}
