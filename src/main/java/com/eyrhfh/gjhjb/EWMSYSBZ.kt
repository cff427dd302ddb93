/*
 * Envelope that Gson fills from every server reply; a field absent from the JSON keeps its 0 or
 * null.
 */
package com.eyrhfh.gjhjb

/** The server's answer: a code (200 is success) and its data. */
class EWMSYSBZ<T> {
    var code = 0
    var data: T? = null
}
