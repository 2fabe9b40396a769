package com.github.chat.model;

/**
 * A user's account status: -1 disabled, 1 normal, 2 changed.
 */
public class UserStatusInfo {
    public String userId;
    public int status;
}
