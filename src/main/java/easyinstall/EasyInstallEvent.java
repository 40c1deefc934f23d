package easyinstall;

/** Posted when the easy-install flow starts. */
public class EasyInstallEvent {
}
