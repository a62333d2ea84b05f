/*
 * Server text for the about-us and agreement pages.
 */
package com.syvemex.environment.entity;

/**
 * 关于我们、使用协议等文字页面。
 */
public class AboutUsEntity {
    public String content; // 正文
}
