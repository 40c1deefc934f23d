// Stand-in for the device SDK class com.company.NetSDK.CFG_ANALYSERULES_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_ANALYSERULES_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nRuleCount;
    public Object[] pIvsRuleBuf = new Object[16];
    public RuleInfo[] pRuleBuf = new RuleInfo[16];
    public CFG_ANALYSERULES_INFO() {}
    /** Sizes the arrays of structures to the first count. */
    public CFG_ANALYSERULES_INFO(int n0) {
    }

    /** One rule's header: its type (the play models look for the tracking rule's type). */
    public static class RuleInfo implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        public int dwRuleType;
    }
}
