package com.galtedex.core.utils.storage

/** The key-value store is the MMKV store under another name. */
typealias KeyValueStorage = MmkvStore
