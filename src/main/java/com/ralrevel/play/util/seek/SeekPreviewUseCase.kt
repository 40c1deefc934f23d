package com.ralrevel.play.util.seek

/**
 * 根据seek进度获取图片
 */
class SeekPreviewUseCase
