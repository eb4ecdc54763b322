/*
 * Stand-in for com.wgd.gdcp.gdcplibrary.GDImageBean, which no registry here serves: one image to
 * compress and, once done, its result code (0 when it was written to its save path).
 */
package com.wgd.gdcp.gdcplibrary;

public class GDImageBean {
    private final GDConfig mGDConfig;
    private int code = -1;

    public GDImageBean(GDConfig config) {
        this.mGDConfig = config;
    }

    public GDConfig getmGDConfig() {
        return mGDConfig;
    }

    public int getCode() {
        return code;
    }

    void setCode(int code) {
        this.code = code;
    }
}
