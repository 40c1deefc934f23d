package com.mm.android.mobilecommon.cloud.db.entity;

import com.j256.ormlite.table.DatabaseTable;

/**
 * This module's door-station preview window (the table of
 * com.mm.android.care.common.base.cloud.db.entity.MemoryDoorPreviewEntity).
 */
@DatabaseTable(tableName = "MemoryDoorPreview")
public class MemoryDoorPreviewEntity extends MemoryPreviewEntity {
}
