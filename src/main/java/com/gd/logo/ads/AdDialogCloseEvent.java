/*
 * Empty marker event posted when a native insert ad finishes or is skipped.
 */
package com.gd.logo.ads;

public class AdDialogCloseEvent {
}
