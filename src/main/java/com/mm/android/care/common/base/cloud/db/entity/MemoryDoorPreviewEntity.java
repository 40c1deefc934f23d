package com.mm.android.care.common.base.cloud.db.entity;

import com.j256.ormlite.table.DatabaseTable;

/**
 * One window of the last live preview of door stations, kept apart from the other devices'.
 */
@DatabaseTable(tableName = "MemoryDoorPreview")
public class MemoryDoorPreviewEntity extends MemoryPreviewEntity {
}
