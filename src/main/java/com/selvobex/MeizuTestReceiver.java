/*
 * Declares an empty public class with no fields or methods.
 */
package com.selvobex;

public class MeizuTestReceiver {

}
