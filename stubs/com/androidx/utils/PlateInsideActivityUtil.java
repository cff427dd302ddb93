// Stand-in for the host library's activity stack, which is not served: it holds the activities the
// base activity registers and finishes them all at once.
package com.androidx.utils;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public class PlateInsideActivityUtil {

    public static final PlateInsideActivityUtil instance = new PlateInsideActivityUtil();

    private final List<Activity> activities = new ArrayList<>();

    public static PlateInsideActivityUtil getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void popAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
