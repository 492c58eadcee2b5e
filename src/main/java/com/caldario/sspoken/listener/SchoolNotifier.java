/*
 * Keeps a static listener list, so every SchoolNotifier instance shares it, and passes a School to
 * each registered listener.
 */
package com.caldario.sspoken.listener;

import com.caldario.sspoken.bean.School;

import java.util.ArrayList;
import java.util.List;

public class SchoolNotifier {
	private static List<SchoolListener> listeners;
	
	private void ensureListeners() {
		if (listeners == null) {
			listeners = new ArrayList<SchoolListener>();
		}
	}

	public void addListener(SchoolListener listener) {
		ensureListeners();
		// Duplicates, judged by equals, are ignored.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(SchoolListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}
	
	public void notifySchool(School school) {
		if (listeners != null) {
			// Listeners must not add or remove listeners from inside onSchoolChanged, because the
			// list is iterated directly.
			for (SchoolListener listener : listeners) {
				if (listener != null) {
					listener.onSchoolChanged(school);
				}
			}
		}
	}
}
