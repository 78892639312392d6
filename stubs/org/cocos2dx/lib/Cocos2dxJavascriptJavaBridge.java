// Stand-in for the Cocos2d-x engine's Java-to-JS bridge (the engine and the game's JS are not here):
// with no JS engine, a script sent to the game is kept in the order sent, for whoever looks.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> evaluated = new ArrayList<>();

    public static synchronized int evalString(String script) {
        evaluated.add(script);
        return 0;
    }

    /** The scripts sent so far. */
    public static synchronized List<String> evaluated() {
        return new ArrayList<>(evaluated);
    }
}
