// Stand-in for the remote switch service, which is not served: every event answers false unless a
// test's own call to setEventResult has set it.
package com.androidx.basis;

import java.util.HashMap;
import java.util.Map;

public class BasisTask {

    private static final Map<Integer, Boolean> results = new HashMap<>();

    public static void setEventResult(int event, boolean result) {
        results.put(event, result);
    }

    public static boolean exeTaskEventResultBoolen(Object arg, int event) {
        return results.getOrDefault(event, false);
    }
}
