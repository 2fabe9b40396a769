package com.pritetor.wqliao.model;

import java.util.List;

/**
 * The common server hosts companies are looked up on.
 */
public class AppCommonServerInfo {
    public List<String> commonServer;
}
