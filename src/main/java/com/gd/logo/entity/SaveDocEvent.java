/*
 * An empty type with no fields, so only its type carries meaning.
 */
package com.gd.logo.entity;

public class SaveDocEvent {
}
