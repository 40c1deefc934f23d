/*
 * Empty implementation of AccessRecordApi that declares no members of its own.
 */
package app.devicecontrol;

public class AccessRecordStub implements AccessRecordApi {
}
