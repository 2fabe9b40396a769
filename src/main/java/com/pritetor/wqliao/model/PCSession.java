package com.pritetor.wqliao.model;

/**
 * A PC or web client waiting for this user to confirm its login.
 */
public class PCSession {
    public String token;
    public int platform;
    public int status;
}
