// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves:
// the legend: one swatch and label per data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition {
        ABOVE_CHART_CENTER
    }

    public enum LegendForm {
        SQUARE, LINE
    }

    /**
     * MPAndroidChart 2.x places a new legend at BELOW_CHART_LEFT, not at this default.
     */
    private LegendPosition mPosition = LegendPosition.ABOVE_CHART_CENTER;
    private LegendForm mForm = LegendForm.SQUARE;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }
}
