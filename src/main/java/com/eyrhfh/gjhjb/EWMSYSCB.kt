/*
 * Declares the single POST call to the app-config server; because it is a suspend function, it
 * must be called from a coroutine.
 */
package com.eyrhfh.gjhjb

import com.wyehdf.dhfhvc.EWMSYSCU
import com.wyehdf.dhfhvc.EWMSYSCY
import retrofit2.http.Body
import retrofit2.http.POST

interface EWMSYSCB {

    /** The config entry named by bean.configKey. */
    @POST("getUpdate")
    suspend fun getUpdate(@Body bean: EWMSYSCU): EWMSYSBZ<EWMSYSCY>
}
