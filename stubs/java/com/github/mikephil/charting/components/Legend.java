/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves: the
 * chart's legend (only switched on or off here; this stand-in draws none).
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
