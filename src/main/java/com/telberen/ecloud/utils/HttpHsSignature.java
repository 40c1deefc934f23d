/*
 * Builds a canonical text from request fields set through the setters and signs it with an HMAC
 * keyed by a caller-supplied secret, returning the MAC as Base64. sign joins the method, the URI
 * and x-hs- header lines and uses HMAC-SHA1. signSaas joins the method, the URI, the content MD5,
 * the content type and x-pcs- header lines and uses HMAC-SHA256. setUri and setUriQuery run
 * formatUri, which rewrites mUri in place with its query encoded and sorted, so the URI must be
 * set before signing. setDate and setDateString keep mDate and mDateString in step.
 */
package com.telberen.ecloud.utils;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HttpHsSignature{


    private String mMethod;  //方法	eg:POST
    private String mUri;  //请求地址
    private String mVersion  ; //API 版本号	eg:1.0
    private Date mDate ;  //签名时间
    /**
     * This is the text form that both sign methods put into the date line; setDate or
     * setDateString sets it together with mDate.
     */
    private String mDateString;
    private String mContentMd5 ;  //内容MD5
    private String mUsername ;  //用户名
    private String mClientUaInfo = "";//终端类型
    /**
     * Stays null unless set. signSaas adds the session line only when this is non-null, so an
     * empty string still adds a line with an empty value.
     */
    private String mSessionId = null;
    private String mContentType = "";

    /**
     * sign calls length() on these and on mClientUaInfo, so they must stay non-null; an empty
     * value leaves that header line out of the signed text.
     */
    private String mOldvAppid = "";//应用ID
    private String mOldvProject = "";//项目ID

    private String mNonceCode;//随机数
    private String mRequestId = "";//请求ID

    private String mSvnRev = "";

    public HttpHsSignature(){

    }

    /**
     * Rewrites mUri so its query is canonical: each key and value is URL-encoded as UTF-8 with
     * spaces as %20, and the pairs are sorted by encoded key in String order, so uppercase keys
     * come before lowercase ones. "/test/xxx?z=123&ccc=ha ha&a=1" becomes
     * "/test/xxx?a=1&ccc=ha%20ha&z=123". A URI with no '?' is left unchanged, and a trailing '?'
     * with nothing after it is removed. mUri must be non-null.
     */
    private void formatUri(){
        int n=mUri.indexOf("?");
        if(n<0){
            return ;
        }
        String srUri=mUri.substring(0,n);
        String srQuery=mUri.substring(n+1);

        ArrayList<String> lsKey=new ArrayList<String>();
        HashMap<String,String> hsKV=new HashMap<String,String>();
        String[] sets = srQuery.split("&");
        for(int i = 0 ; i< sets.length ; ++i){
            // A piece without '=' has no pair[1], so the ArrayIndexOutOfBoundsException is caught
            // below and that piece is left out of the rebuilt query.
            String[] pair=sets[i].split("=");
            try {
                // URLEncoder writes a space as '+' and a literal '+' as %2B, so this replace only
                // turns spaces into %20. A value that is already percent-encoded has its '%'
                // encoded again as %25.
                String key=URLEncoder.encode(pair[0], "UTF-8").replace("+", "%20");
                String value=URLEncoder.encode(pair[1], "UTF-8").replace("+", "%20");
                lsKey.add(key);
                hsKV.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the key list is sorted; the map just supplies each key's value when the query is
        // rebuilt.
        Collections.sort(lsKey);
        mUri=srUri;
        for(int i = 0 ; i< lsKey.size() ; ++i){
            if(i==0){
                mUri+="?";
            }else{
                mUri+="&";
            }
            String key=lsKey.get(i);
            String value=hsKV.get(key);
            mUri+=(key+"="+value);
        }
    }

    //HMAC-SHA1
    private static String hmacSHA1Base64(String data, String key)
            throws Exception {
        // getBytes uses the platform default charset for both key and data, so the bytes of
        // non-ASCII text depend on that default.
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(),
                "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        // doFinal yields the 20-byte SHA-1 MAC, which is returned as Base64 text.
        byte[] rawHmac = mac.doFinal(data.getBytes());
        return new String(Base64.encode(rawHmac));
    }

    //HMAC-SHA256
    private static String hmacSHA256Base64(String data, String key)
            throws Exception {
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(),
                "HmacSHA256");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(signingKey);
        // Same as hmacSHA1Base64, but with the 32-byte SHA-256 MAC.
        byte[] rawHmac = mac.doFinal(data.getBytes());
        return new String(Base64.encode(rawHmac));
    }

    /**
     * Runs test on a fresh instance, then prints an HMAC-SHA1 of fixed sample inputs.
     */
    public static void main(String[] args){
        HttpHsSignature xx= new HttpHsSignature();
        xx.test();

        try {
            System.out.println(hmacSHA1Base64("hello world", "secret"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getClientUaInfo() {
        return mClientUaInfo;
    }

    public String getContentMd5() {
        return mContentMd5;
    }

    public String getContentType() {
        return mContentType;
    }

    public Date getDate() {
        return mDate;
    }

    public String getDateString() {
        return mDateString;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getNonceCode() {
        return mNonceCode;
    }

    public String getOldvAppid() {
        return mOldvAppid;
    }

    public String getOldvProject() {
        return mOldvProject;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getSvnRev() {
        return mSvnRev;
    }

    public String getUri() {
        return mUri;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setClientUaInfo(String mClientUaInfo) {
        this.mClientUaInfo = mClientUaInfo;
    }

    public void setContentMd5(String mContentMd5) {
        this.mContentMd5 = mContentMd5;
    }

    public void setContentType(String mContentType) {
        this.mContentType = mContentType;
    }

    public void setDate(Date date2) {
        mDate = date2;
        // Formats in GMT with a literal 'Z', so the text is UTC whatever the JVM time zone. A new
        // formatter is made on each call, so no SimpleDateFormat instance is shared between calls.
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        formatter2.setTimeZone(TimeZone.getTimeZone("GMT"));
        mDateString=formatter2.format(mDate);
    }

    public void setDateString(String date2) {
        mDateString = date2;
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        formatter2.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // For text that doesn't fit the pattern, mDate becomes null but mDateString keeps the
            // raw text, and that raw text is what the sign methods put into the signed string.
            mDate = formatter2.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            mDate = null;
        }
    }

    public void setMethod(String mMethod) {
        this.mMethod = mMethod;
    }

    public void setNonceCode(String mNonceCode) {
        this.mNonceCode = mNonceCode;
    }

    public void setOldvAppid(String mOldvAppid) {
        this.mOldvAppid = mOldvAppid;
    }

    public void setOldvProject(String mOldvProject) {
        this.mOldvProject = mOldvProject;
    }

    public void setRequestId(String mRequestId) {
        this.mRequestId = mRequestId;
    }

    public void setSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public void setSvnRev(String mSvnRev) {
        this.mSvnRev = mSvnRev;
    }

    public void setUri(String mUri) {
        this.mUri = mUri;
        // Because of this call, getUri afterwards returns the encoded, sorted form rather than the
        // text passed in.
        formatUri();
    }

    /**
     * Stores the path as given, without formatUri. Call it before setUriQuery, which appends to
     * whatever mUri holds.
     */
    public void setUriPath(String srUriPath) {
        this.mUri = srUriPath;
    }

    public void setUriQuery(String srUriQuery) {
        // A null or empty query leaves mUri alone. If mUri is still null, the concatenation
        // produces the text "null?..." before formatUri runs.
        if(srUriQuery!=null&&srUriQuery.length()>0){
            mUri+=("?"+srUriQuery);
            formatUri();
        }
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    /**
     * Each line ends in '\n', the last one included, and the header lines are in alphabetical
     * order of name. The appid, client-ua and project lines appear only when their fields are
     * non-empty. The other fields are always written, and one left unset enters as the text
     * "null". A null secret throws NullPointerException at length().
     */
    public String sign(String secret) throws Exception {

        // An empty secret returns "" without signing; SecretKeySpec would otherwise throw
        // IllegalArgumentException on an empty key.
        if(secret.length()==0){
            return "";
        }

        String signstr=mMethod+"\n"+
                mUri+"\n"+
                "x-hs-apiver:"+mVersion+"\n";
        if(mOldvAppid.length()>0){
            signstr+=("x-hs-appid:"+mOldvAppid+"\n");
        }
        if(mClientUaInfo.length()>0){
            signstr+="x-hs-client-ua:"+mClientUaInfo+"\n";
        }
        signstr+="x-hs-contentmd5:"+mContentMd5+"\n"+
                "x-hs-date:"+mDateString+"\n"+
                "x-hs-nonce:"+mNonceCode+"\n";
        if(mOldvProject.length()>0){
            signstr+="x-hs-project:"+mOldvProject+"\n";
        }
        signstr+="x-hs-username:"+mUsername+"\n";

        return hmacSHA1Base64(signstr,secret);
    }

    /**
     * Unlike sign, this puts the content MD5 and content type on bare lines after the URI. The
     * apiver line carries mSvnRev rather than mVersion, the client-ua line is always written, and
     * the MAC is HMAC-SHA256.
     */
    public String signSaas(String secret) throws Exception {

        if(secret.length()==0){
            return "";
        }

        String signstr=mMethod+"\n"+mUri+"\n"+
                mContentMd5+"\n"+
                mContentType+"\n"+
                "x-pcs-apiver:"+mSvnRev+"\n"+
                "x-pcs-client-ua:"+mClientUaInfo+"\n"+
                "x-pcs-date:"+mDateString+"\n"+
                "x-pcs-nonce:"+mNonceCode+"\n"
                ;
        if(mSessionId!=null){
            signstr+="x-pcs-session-id:"+mSessionId+"\n";
        }
        signstr+="x-pcs-username:"+mUsername+"\n";

        return hmacSHA256Base64(signstr,secret);
    }

    /**
     * Exercises setUri's encoding and sorting on a query holding a space and a non-ASCII value,
     * then signs it. The signature is discarded, and only exceptions are printed.
     */
    public void test(){
        System.out.println("HttpHsSignature Test:");
        HttpHsSignature sign=new HttpHsSignature();
        sign.setMethod("POST");
        sign.setUri("/test/xxx?z=123&ccc=ha ha&a=你好");
        sign.setVersion("1.0");
        sign.setDate(new Date());//GMT
        sign.setContentMd5("1234567890ABCDEF1234567890ABCDEF");
        sign.setUsername("shuaige");
        try {
            sign.sign("123456");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
