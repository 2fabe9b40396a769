package com.pritetor.wqliao.model;

/**
 * A successful login: the IM user and token; a new mobile number is registered (isRegister).
 */
public class LoginResult {
    public String userId;
    public String token;
    public String resetCode;
    public boolean isRegister;
}
