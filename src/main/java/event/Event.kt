package event

/**
 * The event holder that the multi-window preview's view model keeps a field of; the view model
 * calls nothing on it, so it has no members yet.
 */
class Event
