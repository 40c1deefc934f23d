package com.mm.android.care.common.entity.user;

import java.io.Serializable;

/**
 * The result of uploading an image to the cloud.
 */
public class UploadImageBean implements Serializable {
}
