/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.solretro.bluetooth.home.model;

public class AddKeyEvent {
}
