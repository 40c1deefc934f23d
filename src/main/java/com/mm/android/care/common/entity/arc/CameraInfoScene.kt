package com.mm.android.care.common.entity.arc

import java.io.Serializable

/**
 * The camera part of an accessory's alarm scene. Nothing reads its contents yet.
 */
class CameraInfoScene : Serializable
