package com.teldelio.user.view.chart;

import java.util.List;

/**
 * Bars drawn side by side above one label (a day, a week).
 */
public class ChartGroup {
    final List<ChartBar> bars;
    final String label;

    public ChartGroup(List<ChartBar> bars, String label) {
        this.bars = bars;
        this.label = label;
    }
}
