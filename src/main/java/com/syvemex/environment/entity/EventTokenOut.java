package com.syvemex.environment.entity;

/**
 * 登录过期事件：ResponseDispatcher 收到 401 时发出，页面收到后回到登录页。没有字段。
 */
public class EventTokenOut {
}
