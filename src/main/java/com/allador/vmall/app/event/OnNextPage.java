package com.allador.vmall.app.event;

/**
 * 获取下一页事件
 */
public interface OnNextPage {

    /**
     * 处理获取下一页事件
     */
    void onNextPage();

}
