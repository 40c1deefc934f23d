/*
 * Produces a paged PreviewItem listing for a requested page size.
 */
package localmedia.paging

import preview.item.PreviewItem

interface Repository {
    fun buildListing(pageSize: Int): Listing<PreviewItem>
}
