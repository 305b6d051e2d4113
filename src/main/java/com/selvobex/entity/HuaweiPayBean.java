/*
 * Declares a serializable type that holds no fields and defines no methods.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class HuaweiPayBean implements Serializable {
}
