/*
 * Orders QuickLanguageBean items by key in descending order. The activity field plays no part in
 * the comparison.
 */
package com.teldelio.user.ui;

import com.teldelio.user.bean.QuickLanguageBean;

import java.util.Comparator;

class QuickLanguageKeyComparator
    implements Comparator<QuickLanguageBean> {

    QuickLanguageKeyComparator(MonitoringActivity activity) {
        this.activity = activity;
    }

    public int compare(QuickLanguageBean arg0, QuickLanguageBean arg1) {
        // Comparing arg1 against arg0 reverses the key's natural order. A null key on arg1 throws
        // NullPointerException.
        return arg1.getKey().compareTo(arg0.getKey());
    }

    final MonitoringActivity activity;
}
