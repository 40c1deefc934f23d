/*
 * Pairs a relationship label with a mutable selected flag.
 */
package face

data class FaceRelationship(
    val relationship: String,
    var isSelect: Boolean,
)
