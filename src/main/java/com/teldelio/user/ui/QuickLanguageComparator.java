/*
 * Orders QuickLanguageBean items by their keys in descending string order.
 */
package com.teldelio.user.ui;

import com.teldelio.user.bean.QuickLanguageBean;

import java.util.Comparator;

class QuickLanguageComparator implements Comparator<QuickLanguageBean>{
	final QuickLanguageActivity activity;

	QuickLanguageComparator(QuickLanguageActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(QuickLanguageBean o1, QuickLanguageBean o2) {
		// The operands are swapped to reverse natural order, so keys "a" and "b" sort as "b" then
		// "a".
		return o2.getKey().compareTo(o1.getKey());
	}
}
