/*
 * Adds nothing to FileProvider and inherits all of its behaviour unchanged.
 */
package com.solretro.bluetooth.util;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
