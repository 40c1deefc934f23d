/*
 * Holds mutable string labels for picture and movie media types in a singleton.
 */
package app.constants

object MediaType {
    /** 图片类型 */
    var pictureType = "picture"

    /** 视频类型 */
    var movieType = "movie"
}
