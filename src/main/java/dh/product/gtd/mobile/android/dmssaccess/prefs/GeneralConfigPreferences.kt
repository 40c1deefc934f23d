/*
 * Stores general app settings in the private SharedPreferences file "chb_general_config" and
 * exposes each one as a typed property with a fixed key and default. One instance is shared
 * through the companion's SingletonHolder. The message directory is not stored in that file; it
 * comes from SDCardUtil.
 */
package dh.product.gtd.mobile.android.dmssaccess.prefs

import android.content.Context

import androidx.core.content.edit

import com.mm.android.mobilecommon.utils.SDCardUtil

import singleton.SingletonHolder

/**
 * The constructor is private, so instances are created only inside this class, through the
 * companion holder, which keeps the given Context for as long as it holds the instance.
 */
class GeneralConfigPreferences private constructor(private val context: Context) :
        SingletonHolder<GeneralConfigPreferences, Context>({ context -> GeneralConfigPreferences(context) }) {
    private val preferencesName = "chb_general_config"
    // The preferences file is opened on the first access to a stored setting, not when the
    // instance is built.
    private val preferences by lazy {
        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    }

    // This reads 0 until a value has been saved.
    var lastPageIndex: Int
        get() = preferences.getInt("last_page_index", 0)
        set(value) {
            // The androidx edit block applies its change asynchronously by default, but a read
            // right after the setter already sees the new value in memory.
            preferences.edit {
                putInt("last_page_index", value)
            }
        }

    // There is no setter here, so this stays true unless something else writes
    // "picture_in_picture".
    val isPictureInPicture: Boolean
        get() = preferences.getBoolean("picture_in_picture", true)

    var isMemoryPlay: Boolean
        get() = preferences.getBoolean("memory_play", false)
        set(value) {
            preferences.edit {
                putBoolean("memory_play", value)
            }
        }

    // This flag starts as true and stays true until a caller saves false.
    var isFirstClosePicInPic: Boolean
        get() = preferences.getBoolean("first_close_pic_in_pic", true)
        set(value) {
            preferences.edit {
                putBoolean("first_close_pic_in_pic", value)
            }
        }

    var isFirstSetMemoryPlay: Boolean
        get() = preferences.getBoolean("first_set_memory_play", true)
        set(value) {
            preferences.edit {
                putBoolean("first_set_memory_play", value)
            }
        }

    // This value is fetched from SDCardUtil each time it is read and is never cached.
    val leaveWordDirectory: String
        get() {
            val leaveWordPath = SDCardUtil.getLeaveWordPath()
            return leaveWordPath
        }

    var isAutoPlayback: Boolean
        get() = preferences.getBoolean("auto_playback", false)
        set(value) {
            preferences.edit {
                putBoolean("auto_playback", value)
            }
        }

    companion object : SingletonHolder<GeneralConfigPreferences, Context>(::GeneralConfigPreferences)
}
