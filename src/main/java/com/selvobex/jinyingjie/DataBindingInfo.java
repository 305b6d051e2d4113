/*
 * Public class with no fields or methods; it holds no state.
 */
package com.selvobex.jinyingjie;

public class DataBindingInfo {

}
