/*
 * An empty Serializable type with no fields or methods of its own.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class CouponE implements Serializable {
}
