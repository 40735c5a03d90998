/*
 * Stand-in for a Xiaomi game center SDK type (closed vendor SDK) that the old facade names.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * Empty here, so only null fits; the Xiaomi SDK's enum has constants.
 */
public enum PayMode {
}
