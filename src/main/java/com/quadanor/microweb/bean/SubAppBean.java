package com.quadanor.microweb.bean;

/** A sub app of a main app: its name and the path of the page urls that open it. */
public class SubAppBean {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
