/*
 * Subclasses FileProvider with an empty body, so all behaviour is inherited.
 */
package com.selvobex.application;

import androidx.core.content.FileProvider;

public class FileProviderA extends FileProvider {

    //这里无需添加代码
}
