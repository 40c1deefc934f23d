package melmera;

/**
 * A request for the phone's location, posted when Flutter asks for it (MelmeRaReqLocationEvent).
 */
public class DefenceHelper {
}
