/*
 * Adds nothing to FileProvider; all behaviour comes from the androidx superclass.
 */
package com.torvato.share;

import androidx.core.content.FileProvider;

public class ShareFileProvider extends FileProvider {
}
