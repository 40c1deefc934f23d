/*
 * Collects the parts of an HTTP request and builds two HMAC signatures over them. signHs joins the
 * method, the path and x-hs header lines and signs them with HmacSHA1; signPcs joins the method,
 * the path, the content MD5, the content type and x-pcs lines and signs them with HmacSHA256.
 * Setters fill the fields the signers read, and addQuery appends to the path and then rewrites its
 * query encoded and sorted by key. setDate and setDateHeader keep the date and its header text in
 * step, and the header text is what gets signed.
 */
package signing;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import xmlutil.ContentMd5Util;

public class RequestSigner {
    /**
     * Fields that start as empty strings let the signers test their length or append them without
     * a null check. sessionId starts null, which signPcs reads as having no session line.
     */
    private String clientUa = "";
    private String contentMd5;
    private String contentType = "";
    private Date date;
    private String dateHeader;
    private String method;
    private String nonce;
    private String path;
    private String apiVersion;
    private String sessionId = null;
    private String pcsApiVersion = "";
    private String username;
    private String appId = "";
    private String project = "";
    private String extra = "";

    // Percent-encodes the query parameters and rebuilds the path with them sorted by key.
    private void sortQuery() {
        String raw_query_string;
        List<String> keys = new ArrayList<String>();
        Map<String, String> kvs = new HashMap<String, String>();

        // Without a '?' the path has no query, and it is left as it is.
        int pos = path.indexOf("?");

        if (pos < 0) return;
        String basename = path.substring(0, pos);
        raw_query_string = path.substring(pos + 1);

        String[] tmp = raw_query_string.split("&");
        String[] kv;
        for (int i = 0; i < tmp.length; i++) {
            // A pair with no '=' leaves kv[1] out of range. The exception is caught and printed,
            // and that pair is dropped from the rebuilt path.
            kv = tmp[i].split("=");
            try {
                String e_key, e_val;
                // URLEncoder writes a space as '+', which is turned into %20. A literal '+' is
                // already %2B and is not touched, so 'a b' becomes a%20b.
                e_key = URLEncoder.encode(kv[0], "UTF-8").replace("+", "%20");
                e_val = URLEncoder.encode(kv[1], "UTF-8").replace("+", "%20");
                keys.add(e_key);
                // A repeated key is added to keys twice, but the map keeps only its last value, so
                // ?b=2&b=3 is rebuilt as ?b=3&b=3.
                kvs.put(e_key, e_val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sorts the encoded keys in String order, so uppercase letters come before lowercase ones.
        Collections.sort(keys);

        path = basename;

        for (int i = 0; i < keys.size(); i++) {
            if (i == 0) path += "?";
            else path += "&";
            String k = keys.get(i);
            String v = kvs.get(k);
            path += k + "=" + v;
        }
    }

    private static String hmacSha1(String value, String key) throws Exception {

        // getBytes uses the platform default charset for both key and value. The raw MAC bytes go
        // through ContentMd5Util.encode before they become a String.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(keySpec);
        byte[] result = mac.doFinal(value.getBytes());
        return new String(ContentMd5Util.encode(result));
    }

    private static String hmacSha256(String value, String key) throws Exception {

        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "HmacSHA256");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(keySpec);
        byte[] result = mac.doFinal(value.getBytes());
        return new String(ContentMd5Util.encode(result));
    }

    public void setExtra(String e) {
        this.extra = e;
    }

    public void setSessionId(String s) {
        this.sessionId = s;
    }

    public void setPcsApiVersion(String v) {
        this.pcsApiVersion = v;
    }

    public void setPath(String p) {
        this.path = p;
    }

    /**
     * Needs setPath first, because path is read here. A null or empty q leaves the path alone,
     * while any other q re-sorts the whole query. A query given only through setPath is never
     * sorted.
     */
    public void addQuery(String q) {
        if (q != null && q.length() > 0) {
            path += ((path.indexOf("?") < 0 ? "?" : "&") + q);
            sortQuery();
        }
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setApiVersion(String v) {
        this.apiVersion = v;
    }

    public String signHs(String key) throws Exception {
        // An empty key gives an empty signature without building the string.
        if (key.length() == 0) return "";
        String data = method + "\n";
        data += path + "\n";
        data += "x-hs-apiver:" + apiVersion + "\n";
        // The appId, clientUa and project lines appear only when non-empty. apiVersion,
        // contentMd5, dateHeader, nonce and username are always written, and an unset one is
        // written as 'null'.
        if (appId.length() > 0) data += "x-hs-appid:" + appId + "\n";
        if (clientUa.length() > 0) data += "x-hs-client-ua:" + clientUa + "\n";
        data += "x-hs-contentmd5:" + contentMd5 + "\n";
        data += "x-hs-date:" + dateHeader + "\n";
        data += "x-hs-nonce:" + nonce + "\n";
        if (project.length() > 0) data += "x-hs-project:" + project + "\n";
        data += "x-hs-username:" + username + "\n";
        return hmacSha1(data, key);
    }

    public String signPcs(String key) throws Exception {
        if (key.length() == 0) return "";
        String data = method + "\n";
        data += path + "\n";
        // Unlike in signHs, contentMd5 and contentType go in as bare lines, and the client-ua line
        // is written even when it is empty.
        data += contentMd5 + "\n";
        data += contentType + "\n";
        data += "x-pcs-apiver:" + pcsApiVersion + "\n";
        data += "x-pcs-client-ua:" + clientUa + "\n";
        data += "x-pcs-date:" + dateHeader + "\n";
        data += "x-pcs-nonce:" + nonce + "\n";
        if (sessionId != null) data += "x-pcs-session-id:" + sessionId + "\n";
        data += "x-pcs-username:" + username + "\n";
        return hmacSha256(data, key);
    }

    public String getClientUa() {
        return this.clientUa;
    }

    public String getContentMd5() {
        return this.contentMd5;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getDateHeader() {
        return this.dateHeader;
    }

    public String getMethod() {
        return this.method;
    }

    public String getNonce() {
        return this.nonce;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getProject() {
        return this.project;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getPcsApiVersion() {
        return this.pcsApiVersion;
    }

    public String getPath() {
        return this.path;
    }

    public String getUsername() {
        return this.username;
    }

    public String getApiVersion() {
        return this.apiVersion;
    }

    public void setClientUa(String clientUa) {
        this.clientUa = clientUa;
    }

    public void setContentMd5(String md5) {
        this.contentMd5 = md5;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDate(Date date) {
        this.date = date;
        // Formats in GMT with a literal Z at second precision, so milliseconds never reach the
        // header.
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        isoFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        this.dateHeader = isoFormat.format(this.date);
    }

    public void setDateHeader(String dateHeader) {
        this.dateHeader = dateHeader;
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        isoFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            this.date = isoFormat.parse(dateHeader);
        } catch (ParseException e) {
            e.printStackTrace();
            this.date = null;
        }
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setAppId(String appid) {
        this.appId = appid;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
