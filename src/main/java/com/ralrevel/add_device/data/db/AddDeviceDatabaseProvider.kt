/*
 * Builds one Room database on first request from the application context and returns that same
 * instance to every later caller, so all callers share a single database.
 */
package com.ralrevel.add_device.data.db

import android.content.Context
import androidx.room.Room

object AddDeviceDatabaseProvider {
    @Volatile
    private var database: AddDeviceDatabase? = null

    fun getDatabase(context: Context): AddDeviceDatabase {
        // Double-checked locking: once the volatile field is set, callers skip the lock, and the
        // second check keeps racing threads from building two databases.
        return database ?: synchronized(this) {
            database ?: Room.databaseBuilder(
                context.applicationContext,
                AddDeviceDatabase::class.java,
                databaseName()
            ).build().also { database = it }
        }
    }

    private fun databaseName(): String {
        return "smb_add_device_v1" + ".db"
    }
}
