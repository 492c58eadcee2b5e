package com.caldario.libs.download;

/** 更新回调 */
public class UpdateCallback {

    /**
     * 结束回调
     */
    public void onFinish() {

    }
    
    /**
     * 更新结果回调
     * @param result 结果 1：无需更新或已跳过提示, -1: 出错或超时
     */
    public void onResult(Object... result) {
        
    }
    
    /** 更新应用时，是否保持Activity */
    public boolean keepActivity() {
        // With the default false, a declined forced upgrade finishes the host activity.
        return false;
    }

}
