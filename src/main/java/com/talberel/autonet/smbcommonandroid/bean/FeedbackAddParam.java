/*
 * Collects a feedback submission: issue type and catalog, free-text content, device and log
 * details, contact fields and the sender's country, system, version and model strings. Values
 * arrive through the fourteen-argument constructor or the setters and are read back through public
 * fields or getters. getUrlEncodedParam and toString both walk all fourteen fields in constructor
 * order, the first as newline-ended name=value lines and the second as brace-delimited key:value
 * text. Fields absent from the sample request, such as picUrls, createBy and email, stay null
 * unless a caller sets them.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 反馈requestJson
 */

@Keep
public class FeedbackAddParam implements Serializable {


    /**
     * {"issueType":"公共问题","issueCatalog":"Hub问题","content":"更新失败","deviceInfos":"","logCode":"","country":"CN","countryCode":"+86","userId":"","system":"android 10","version":"3.2","model":"Mi 9"}
     */

    public String issueType;
    /**
     * Plain text like the sample's category label; no set of allowed values is enforced here.
     */
    public String issueCatalog;
    public String content;
    /**
     * A single string; nothing in this class structures or parses it, and the sample sends it
     * empty.
     */
    public String deviceInfos;
    /**
     * Held as one String, not a list; this class neither splits nor joins it.
     */
    public String picUrls;
    /**
     * Sent empty in the sample; it is stored and printed as given.
     */
    public String logCode;
    /**
     * Absent from the sample request, so it stays null unless set, and both outputs then print
     * null for it.
     */
    public String createBy;
    public String country;
    /**
     * Kept apart from country, as in the sample's CN and +86 pair; nothing here checks that the
     * two agree.
     */
    public String countryCode;
    public String email;
    /**
     * A String, so an id of any format passes through without parsing; the sample sends it empty.
     */
    public String userId;
    /**
     * system, version and model are free-text strings describing the sender's environment and are
     * never parsed here.
     */
    public String system;
    public String version;
    public String model;

    /**
     * All fourteen parameters are Strings, so passing two of them in swapped order still compiles.
     * Keep the order issueType, issueCatalog, content, deviceInfos, picUrls, logCode, createBy,
     * country, countryCode, email, userId, system, version, model. Each argument, null included,
     * is stored as given.
     */
    public FeedbackAddParam(String issueType, String issueCatalog, String content, String deviceInfos, String picUrls, String logCode, String createBy, String country, String countryCode, String email, String userId, String system, String version, String model) {
        this.issueType = issueType;
        this.issueCatalog = issueCatalog;
        this.content = content;
        this.deviceInfos = deviceInfos;
        this.picUrls = picUrls;
        this.logCode = logCode;
        this.createBy = createBy;
        this.country = country;
        this.countryCode = countryCode;
        this.email = email;
        this.userId = userId;
        this.system = system;
        this.version = version;
        this.model = model;
    }

    public String getContent() {return content;}

    public String getCountry() {return country;}

    public String getCountryCode() {return countryCode;}

    public String getCreateBy() {return createBy;}

    public String getDeviceInfos() {return deviceInfos;}

    public String getEmail() {return email;}

    public String getIssueCatalog() {return issueCatalog;}

    public String getIssueType() {return issueType;}

    public String getLogCode() {return logCode;}

    public String getModel() {return model;}

    public String getPicUrls() {return picUrls;}

    public String getSystem() {return system;}

    /**
     * Emits one name=value line per field, each ending in a newline, with values appended
     * unchanged and no percent-encoding. A null field becomes the four letters null, so for the
     * sample request the picUrls line reads picUrls=null.
     */
    public String getUrlEncodedParam() {
        StringBuilder sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel = new StringBuilder();
        // The output starts directly with this pair, with no leading separator, and the model line
        // still ends with a newline.
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("issueType").append("=").append(issueType).append("\n");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("issueCatalog").append("=").append(issueCatalog).append("\n");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("content").append("=").append(content).append("\n");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("deviceInfos").append("=").append(deviceInfos).append("\n");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("picUrls").append("=").append(picUrls).append("\n");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("logCode").append("=").append(logCode).append("\n");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("createBy").append("=").append(createBy).append("\n");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("country").append("=").append(country).append("\n");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("countryCode").append("=").append(countryCode).append("\n");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("email").append("=").append(email).append("\n");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("userId").append("=").append(userId).append("\n");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("system").append("=").append(system).append("\n");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("version").append("=").append(version).append("\n");
        // The last pair keeps its trailing newline, so the returned text always ends with one.
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("model").append("=").append(model).append("\n");
        return sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.toString();
    }

    public String getUserId() {return userId;}

    public String getVersion() {return version;}

    public void setContent(String content) {this.content = content;}

    public void setCountry(String country) {this.country = country;}

    public void setCountryCode(String countryCode) {this.countryCode = countryCode;}

    public void setCreateBy(String createBy) {this.createBy = createBy;}

    public void setDeviceInfos(String deviceInfos) {this.deviceInfos = deviceInfos;}

    public void setEmail(String email) {this.email = email;}

    public void setIssueCatalog(String issueCatalog) {this.issueCatalog = issueCatalog;}

    public void setIssueType(String issueType) {this.issueType = issueType;}

    public void setLogCode(String logCode) {this.logCode = logCode;}

    public void setModel(String model) {this.model = model;}

    public void setPicUrls(String picUrls) {this.picUrls = picUrls;}

    public void setSystem(String system) {this.system = system;}

    public void setUserId(String userId) {this.userId = userId;}

    public void setVersion(String version) {this.version = version;}

    @Override
    public String toString() {
        // Renders the same fourteen fields as key:value pairs, comma-joined inside one pair of
        // braces. For issueType X with every other field null, it starts
        // {issueType:X,issueCatalog:null and ends model:null}.
        StringBuilder sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel = new StringBuilder();
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("{");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("issueType:").append(issueType).append(",");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("issueCatalog:").append(issueCatalog).append(",");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("content:").append(content).append(",");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("deviceInfos:").append(deviceInfos).append(",");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("picUrls:").append(picUrls).append(",");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("logCode:").append(logCode).append(",");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("createBy:").append(createBy).append(",");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("country:").append(country).append(",");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("countryCode:").append(countryCode).append(",");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("email:").append(email).append(",");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("userId:").append(userId).append(",");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("system:").append(system).append(",");
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("version:").append(version).append(",");
        // Closes with a brace instead of a comma, so the text has no trailing separator.
        sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.append("model:").append(model).append("}");
        return sbIssueTypeIssueCatalogContentDeviceInfosPicUrlsLogCodeCreateByCountryCountryCodeEmailUserIdSystemVersionModel.toString();
    }

    /**
     * Leaves all fourteen fields null; unless they are filled in through setters or public fields,
     * every getUrlEncodedParam line reads name=null.
     */
    public FeedbackAddParam() {
    }
}
