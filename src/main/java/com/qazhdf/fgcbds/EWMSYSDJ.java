/*
 * Eager singleton whose push flag lives under the key push in EWMSYSGA. It reads false until first
 * set, and every caller shares the stored value.
 */
package com.qazhdf.fgcbds;

import com.uihkgj.jkhkhf.EWMSYSGA;

/** The user's push setting, kept in the app's preferences. */
public class EWMSYSDJ {

    public static final EWMSYSDJ instance = new EWMSYSDJ();

    public static EWMSYSDJ getInstance() {
        return instance;
    }

    public boolean getPush() {
        return EWMSYSGA.INSTANCE.getBoolean("push");
    }

    public void setPush(boolean push) {
        EWMSYSGA.INSTANCE.set("push", push);
    }
}
