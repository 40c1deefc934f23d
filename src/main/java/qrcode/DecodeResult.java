package qrcode;

/**
 * What QrCodeParser reads out of a device QR code: serial, type, safety code, device id, sid,
 * name and product id, and for door stations the two credential parts, the room index and the
 * shown room number. A field the code does not carry stays empty.
 */
public class DecodeResult {
    private String sn = "";
    private String dt = "";
    private String sc = "";
    private String di = "";
    private String sid = "";
    private String dn = "";
    private String pid = "";
    private String secondPart = "";
    private String thirdPart = "";
    private String index = "";
    private String show = "";
    private int vtoFlag;
    private String text = "";

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getDi() {
        return di;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSecondPart() {
        return secondPart;
    }

    public void setSecondPart(String secondPart) {
        this.secondPart = secondPart;
    }

    public String getThirdPart() {
        return thirdPart;
    }

    public void setThirdPart(String thirdPart) {
        this.thirdPart = thirdPart;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public int getVtoFlag() {
        return vtoFlag;
    }

    public void setVtoFlag(int vtoFlag) {
        this.vtoFlag = vtoFlag;
    }

    /** The scanned text as it came from the scanner, before parsing. */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
