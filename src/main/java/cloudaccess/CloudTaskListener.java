package cloudaccess;

public interface CloudTaskListener {
    /** 0: the device's cloud access is on; else the SDK's error. */
    void onCloudAccessResult(int resultCode);
}
