package com.pritetor.wqliao.im;

/**
 * Ids of the layout variables (0 means every property of an object).
 */
public class BR {
    public static final int _all = 0;

    public static final int media = 1;

    public static final int state = 2;

    public static final int viewModel = 3;

    public static final int vm = 4;
}
