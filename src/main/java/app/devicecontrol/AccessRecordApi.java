package app.devicecontrol;

/**
 * The model contract of the sound volume presenter (SoundVolumePresenter); the presenter calls
 * nothing on it, so it declares no members.
 */
public interface AccessRecordApi {
}
