/*
 * FileProvider subclass adding nothing, so it behaves exactly as FileProvider.
 */
package com.zalletia.frame.ui.update;

import androidx.core.content.FileProvider;

public class AppUpdaterFileProvider extends FileProvider {

}
