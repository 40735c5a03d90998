package com.alritra.jscall;

/**
 * Parameters of a window that a page asks to open (no command fills it yet).
 */
public class SDKOpenWndParams {
}
