/*
 * Holds one lazily created shared config, guarded by synchronization, whose weekday names come
 * from DefaultWeekdayNames.
 */
package com.talberel.jaltenia.gsa_engine

class JalteNiaEngineConfig {
    val namesProvider: WeekdayNamesProvider = DefaultWeekdayNames()

    companion object {
        val instance:JalteNiaEngineConfig by lazy (LazyThreadSafetyMode.SYNCHRONIZED){ JalteNiaEngineConfig() }
    }
}
