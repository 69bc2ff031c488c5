/*
 * Stand-in for MPAndroidChart's Description.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
