/*
 * Declares an empty class with no fields or methods.
 */
package com.selvobex.adapter.new_syadapter;

public class NewAcitivty {
}
