/*
 * A preview item with an empty path that keeps every no-op base behaviour.
 */
package localfile.preview

class EmptyPreviewItem():PreviewItem("") {
}
