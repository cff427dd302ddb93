/*
 * Stores the agreement flag under the key agreement through EWMSYSGA.
 */
package com.qazhdf.fgcbds

import com.uihkgj.jkhkhf.EWMSYSGA

object EWMSYSDI {

    /** Whether the user has accepted the user agreement and the privacy policy. */
    fun saveAgreement(agree: Boolean) = EWMSYSGA.set("agreement", agree)
}
