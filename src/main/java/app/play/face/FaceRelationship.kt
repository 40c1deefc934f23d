package app.play.face

/**
 * 描述：人脸人物关系数据
 **/
data class FaceRelationship(
    val relationship: String,
    var isSelect: Boolean
)
