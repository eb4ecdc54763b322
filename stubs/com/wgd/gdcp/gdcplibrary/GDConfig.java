/*
 * Stand-in for com.wgd.gdcp.gdcplibrary.GDConfig, which no registry here serves: where one image
 * is read from and saved to, and the box it is scaled into when changeWH is set.
 */
package com.wgd.gdcp.gdcplibrary;

public class GDConfig {
    private String mPath;
    private String savePath;
    private boolean changeWH;
    private int width;
    private int height;

    public GDConfig setmPath(String mPath) {
        this.mPath = mPath;
        return this;
    }

    public String getmPath() {
        return mPath;
    }

    public GDConfig setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public String getSavePath() {
        return savePath;
    }

    public GDConfig setChangeWH(boolean changeWH) {
        this.changeWH = changeWH;
        return this;
    }

    public boolean isChangeWH() {
        return changeWH;
    }

    public GDConfig setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public GDConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }
}
