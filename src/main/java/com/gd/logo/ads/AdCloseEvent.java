/*
 * Empty marker event that AdManager posts when a reward video ends.
 */
package com.gd.logo.ads;

public class AdCloseEvent {
}
