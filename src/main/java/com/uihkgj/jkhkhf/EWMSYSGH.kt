/*
 * Compares two dotted version strings numerically; a part that is not an integer makes toInt throw
 * NumberFormatException.
 */
package com.uihkgj.jkhkhf

object EWMSYSGH {

    /** True when the dotted version remote is newer than local, part by part as numbers; a missing part is 0. */
    fun isUpdata(local: String, remote: String): Boolean {
        val localParts = local.split(".")
        val remoteParts = remote.split(".")
        for (i in 0 until maxOf(localParts.size, remoteParts.size)) {
            val l = localParts.getOrElse(i) { "0" }.toInt()
            val r = remoteParts.getOrElse(i) { "0" }.toInt()
            // The first unequal part decides. For 1.2 against 1.2.1, index 2 pads to 0 against 1,
            // so the result is true.
            if (l != r) return r > l
        }
        return false
    }
}
