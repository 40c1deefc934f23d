package melmera;

/**
 * The answer to a location request.
 */
public class MelmeRaRespLocationEvent {
}
