/*
 * Exposes thirty-four string ids from com.zalletia.R as static int fields. Each field reads the
 * R.string entry with exactly its own name. The values are ids, not text, so resolve them through
 * a Context or Resources for the current locale to apply.
 */
package com.ralrevel.add_device;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes {
    /**
     * The three cellular status fields are independent entries; nothing here selects among them.
     */
    public static final int cellularStatusPrimary = com.zalletia.R.string.cellularStatusPrimary;
    public static final int cellularStatusSecondary = com.zalletia.R.string.cellularStatusSecondary;
    public static final int cellularStatusSingle = com.zalletia.R.string.cellularStatusSingle;
    public static final int channelDhcpTitle = com.zalletia.R.string.channelDhcpTitle;
    public static final int channelHighSetTitle = com.zalletia.R.string.channelHighSetTitle;
    /**
     * collapseText and expandText are two separate strings, one for each state of a toggle.
     */
    public static final int collapseText = com.zalletia.R.string.collapseText;
    public static final int ddnsTitle = com.zalletia.R.string.ddnsTitle;
    public static final int deviceBoundByMyself = com.zalletia.R.string.deviceBoundByMyself;
    public static final int deviceVendorInvalid = com.zalletia.R.string.deviceVendorInvalid;
    /**
     * Each enter field (gateway, ip, submask) has a matching invalid field below it. Using the
     * wrong one compiles, because every field is a plain int.
     */
    public static final int enterGateway = com.zalletia.R.string.enterGateway;
    public static final int enterIp = com.zalletia.R.string.enterIp;
    public static final int enterPassword = com.zalletia.R.string.enterPassword;
    public static final int enterSubmask = com.zalletia.R.string.enterSubmask;
    public static final int enterUserName = com.zalletia.R.string.enterUserName;
    public static final int exitWithoutSave = com.zalletia.R.string.exitWithoutSave;
    public static final int expandText = com.zalletia.R.string.expandText;
    public static final int guideHelpBackToGuide = com.zalletia.R.string.guideHelpBackToGuide;
    public static final int guideHelpDefaultButton = com.zalletia.R.string.guideHelpDefaultButton;
    public static final int guideHelpExitConfirm = com.zalletia.R.string.guideHelpExitConfirm;
    public static final int guideHelpExitMessage = com.zalletia.R.string.guideHelpExitMessage;
    public static final int invalidGateway = com.zalletia.R.string.invalidGateway;
    public static final int invalidIp = com.zalletia.R.string.invalidIp;
    public static final int invalidSubmask = com.zalletia.R.string.invalidSubmask;
    public static final int loadFailed = com.zalletia.R.string.loadFailed;
    /**
     * name_empty_tip, passwordEmptyTip and userNameEmptyTip are three different entries despite
     * similar names.
     */
    public static final int name_empty_tip = com.zalletia.R.string.name_empty_tip;
    public static final int passwordEmptyTip = com.zalletia.R.string.passwordEmptyTip;
    /**
     * save, saveSuccess and saveSuccessTip read three distinct strings.
     */
    public static final int save = com.zalletia.R.string.save;
    public static final int saveSuccess = com.zalletia.R.string.saveSuccess;
    public static final int saveSuccessTip = com.zalletia.R.string.saveSuccessTip;
    public static final int scCodeInputHint = com.zalletia.R.string.scCodeInputHint;
    public static final int unsavedChangesTip = com.zalletia.R.string.unsavedChangesTip;
    public static final int upnpTitle = com.zalletia.R.string.upnpTitle;
    public static final int userNameEmptyTip = com.zalletia.R.string.userNameEmptyTip;
    /**
     * Last field; its R entry has the same name, validatePwdTip.
     */
    public static final int validatePwdTip = com.zalletia.R.string.validatePwdTip;
}
