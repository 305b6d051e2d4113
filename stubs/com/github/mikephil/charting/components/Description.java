// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description.
package com.github.mikephil.charting.components;

/**
 * No text or position, unlike MPAndroidChart's Description.
 */
public class Description extends ComponentBase {
}
