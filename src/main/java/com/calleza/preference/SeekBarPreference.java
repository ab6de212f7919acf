/*
 * A preference that lets the user pick an integer between a configured minimum and maximum with a
 * seek bar, snapping it to a step size and showing it with an optional unit. Attributes are read
 * once at construction. Binding maps the value onto bar progress offset by the minimum. Dragging
 * updates the field and label, and the value is persisted and announced only when dragging stops
 * and the change listener accepts it.
 */
package com.calleza.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calleza.wallpaper.galaxy.R;
import com.calleza.wallpaper.galaxy.SeekBarPreferenceStyleable;

public class SeekBarPreference extends Preference implements
		SeekBar.OnSeekBarChangeListener {

	private TextView valueView;
	private int minValue;
	private int maxValue;
	private int resourceId;
	private SeekBar seekBar;
	private int value;
	private int stepSize;
	// 1 = string unit, 2 = plurals unit, 3 = no unit
	private int unitType;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		setLayoutResource(R.layout.pref_seekbar);
		TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
				SeekBarPreferenceStyleable.SeekBarPreference);
		resourceId = styledAttributes.getResourceId(
				SeekBarPreferenceStyleable.SeekBarPreference_valueSuffix, -1);
		maxValue = styledAttributes.getInt(
				SeekBarPreferenceStyleable.SeekBarPreference_maxValue, 100);
		minValue = styledAttributes.getInt(
				SeekBarPreferenceStyleable.SeekBarPreference_minValue, 0);
		stepSize = styledAttributes.getInt(
				SeekBarPreferenceStyleable.SeekBarPreference_interval, 1);
		styledAttributes.recycle();

		// If the suffix resource is neither plurals nor string, unitType stays 0 and formatValue
		// shows the bare number.
		if (resourceId != -1) {
			String resourceTypeName = getContext().getResources()
					.getResourceTypeName(resourceId);
			if ("plurals".equals(resourceTypeName)) {
				unitType = 2;
			} else if ("string".equals(resourceTypeName)) {
				unitType = 1;
			}
		} else {
			unitType = 3;
		}
	}

	@Override
	public void onBindView(View view) {
		super.onBindView(view);
		valueView = (TextView) view.findViewById(R.id.seekBarValue);
		valueView.setText(formatValue());
		seekBar = (SeekBar) view.findViewById(R.id.seekBar);
		// Progress runs from 0 to max minus min; for example, min 10, max 50 and value 25 give a
		// bar max of 40 and progress 15.
		seekBar.setMax(maxValue - minValue);
		seekBar.setProgress(value - minValue);
		seekBar.setOnSeekBarChangeListener(this);
	}

	private String formatValue() {
		if (unitType == 1) {
			StringBuilder b = new StringBuilder();
			b.append(String.valueOf(value));
			b.append(" ");
			b.append(getContext().getResources().getString(resourceId));
			return b.toString();
		} else if (unitType == 2) {
			// The value serves both to pick the plural form and as the format argument.
			return getContext().getResources().getQuantityString(resourceId,
					value, value);
		} else {
			return String.valueOf(value);
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, 50);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue,
			Object defaultValue) {
		if (restorePersistedValue) {
			// With nothing stored yet, the current field value, initially 0, is the fallback.
			value = getPersistedInt(value);
		} else {
			int initialValue = 0;
			if (defaultValue instanceof Integer) {
				initialValue = (Integer) defaultValue;
			}
			persistInt(initialValue);
			value = initialValue;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		int newValue = progress + minValue;

		if (newValue > maxValue) {
			newValue = maxValue;
		} else if (newValue < minValue) {
			newValue = minValue;
		} else if (stepSize != 1 && newValue % stepSize != 0) {
			// With step 5, a value of 12 gives round(2.4)=2, so 10, and 13 gives round(2.6)=3, so
			// 15.
			newValue = Math.round(((float) newValue) / stepSize) * stepSize;
		}

		value = newValue;
		valueView.setText(formatValue());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// A rejected change leaves the stored value untouched, though the field and label keep the
		// dragged value.
		if (callChangeListener(value)) {
			persistInt(value);
			notifyChanged();
		}
	}
}
