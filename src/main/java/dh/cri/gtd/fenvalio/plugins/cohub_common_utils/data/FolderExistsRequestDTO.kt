/*
 * Request holding the folder path to test; it defaults to empty.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data

class FolderExistsRequestDTO {
    var folderPath: String = ""
}
