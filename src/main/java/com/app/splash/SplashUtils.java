/*
 * Empty final class in the splash package, with no members.
 */
package com.app.splash;

public final class SplashUtils {
}
