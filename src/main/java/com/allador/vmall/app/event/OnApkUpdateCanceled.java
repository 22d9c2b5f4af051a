package com.allador.vmall.app.event;

/**
 * 版本更新取消回调事件
 */
public interface OnApkUpdateCanceled {

    /**
     * 版本更新取消事件
     */
    void onApkUpdateCanceled(boolean isForceUpgrade);

}
