/*
 * Stand-in for com.wgd.gdcp.gdcplibrary.GDCompressImageSListener, which no registry here serves:
 * told once, on the main thread, when a batch is done; OnError when any image failed.
 */
package com.wgd.gdcp.gdcplibrary;

import java.util.List;

public interface GDCompressImageSListener {
    void OnSuccess(List<GDImageBean> list);

    void OnError(List<GDImageBean> list);
}
