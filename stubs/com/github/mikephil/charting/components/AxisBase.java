/*
 * Stand-in for MPAndroidChart's AxisBase (not served): whether an axis draws its line, labels and
 * grid lines, and how many labels.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;

    /** With force, exactly count labels evenly spaced from the lowest to the highest value. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public int getLabelCount() { return labelCount; }

    public boolean isForceLabelsEnabled() { return forceLabels; }

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
}
