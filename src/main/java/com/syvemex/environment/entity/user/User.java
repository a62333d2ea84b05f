package com.syvemex.environment.entity.user;

/**
 * 通知的接收人、追溯记录的创建人。
 */
public class User {
}
