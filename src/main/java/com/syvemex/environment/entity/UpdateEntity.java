package com.syvemex.environment.entity;

/**
 * App版本信息：服务器版本号比本机高时按 updateType 提示更新。
 */
public class UpdateEntity {
    public int intVersion; // 服务器版本号
    public UpdateType updateType; // 更新方式
    public String content; // 更新说明
    public String path; // APK下载地址

    /**
     * name 是 HINT_ONCE、HINT_OPEN 或 FORCE_UPDATE，value 是显示文字。
     */
    public static class UpdateType {
        public String name;
        public String value;
    }
}
