package com.mm.android.mobilecommon.cloud.db.entity;

import com.j256.ormlite.table.DatabaseTable;

/**
 * This module's name for com.mm.android.care.common.base.cloud.db.entity.MemoryPreviewEntity,
 * which holds all its members (same table).
 */
@DatabaseTable(tableName = "MemoryPreview")
public class MemoryPreviewEntity extends com.mm.android.care.common.base.cloud.db.entity.MemoryPreviewEntity {
}
