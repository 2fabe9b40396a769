/*
 * Declares an empty final class that has no declared fields or methods.
 */
package com.pritetor.wqliao.im.ui.main;

public final class MainHolder {

}
