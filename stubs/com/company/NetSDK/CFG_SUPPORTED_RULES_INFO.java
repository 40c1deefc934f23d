// Stand-in for the device SDK class com.company.NetSDK.CFG_SUPPORTED_RULES_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_SUPPORTED_RULES_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public CFG_MANNUMDETECTION_RULE_INFO stuManNumDetection = new CFG_MANNUMDETECTION_RULE_INFO();
    public CFG_NUMBERSTAT_RULE_INFO stuNumberStat = new CFG_NUMBERSTAT_RULE_INFO();
    public CFG_QUEUEDETECTION_RULE_INFO stuQueueDetection = new CFG_QUEUEDETECTION_RULE_INFO();
}
