package preview.item

/**
 * 空的item
 */
class EmptyItem : PreviewItem("")
