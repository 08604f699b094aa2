/*
 * Supplies the green, red and yellow values that the chart views read for each week.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.chart;

public interface HasColors {
    float green();
    float red();
    float yellow();
}
