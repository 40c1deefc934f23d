package preview

/**
 * The multi-window preview's helper that its view model keeps a field of; the view model calls
 * nothing on it, so it has no members yet.
 */
class PreviewHelper
