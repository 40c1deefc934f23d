package com.quadanor.microweb.bean;

import java.util.ArrayList;
import java.util.List;

/** The micro-app configuration (microWebConfig.json): the main apps that are preloaded. */
public class MicroAppBean {
    private List<MainAppBean> mainAppList = new ArrayList<>();

    public List<MainAppBean> getMainAppList() {
        return mainAppList;
    }
}
