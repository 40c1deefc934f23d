package push

/**
 * A listener that the player registers for pushed play events (IPlay.addPushListener and
 * removePushListener). The view models implement it; no event is handed to it yet.
 */
interface PlayEventListener
