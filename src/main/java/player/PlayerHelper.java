package player;

/**
 * The player helper that the playback time ruler keeps a field of; the ruler calls nothing on it,
 * so it has no members yet.
 */
public class PlayerHelper {
}
