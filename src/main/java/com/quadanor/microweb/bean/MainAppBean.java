package com.quadanor.microweb.bean;

import java.util.ArrayList;
import java.util.List;

/** A preloaded main app: the path of its page and the sub apps it shows. */
public class MainAppBean {
    private String mainAppPath;
    private List<SubAppBean> subApps = new ArrayList<>();

    public String getMainAppPath() {
        return mainAppPath;
    }

    public List<SubAppBean> getSubApps() {
        return subApps;
    }
}
