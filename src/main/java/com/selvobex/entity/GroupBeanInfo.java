/*
 * Declares a serializable class with no fields or methods.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class GroupBeanInfo implements Serializable {
}
