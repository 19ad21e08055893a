/*
 * Holds the layout state for one chart axis and derives its labels and their pixel positions.
 * initLabels either builds numeric ticks from minValue, maxValue and step, scanning the entries of
 * chartView.data for bounds when no range was set, or copies the first data set's labels.
 * computePositions then spaces labelCount positions evenly across the view. Subclasses supply
 * computeLabels and computeLabelPositions, which prepareAxis runs in that order. Range and step
 * come from setRange, setRangeWithStep or the values set in initDefaults.
 */
package com.db.chart.view;

import android.content.res.TypedArray;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import xa.c_2;
import xa.d_2;

public abstract class AxisController {

	final ChartView chartView; 
	
	
	LabelPosition labelPosition;

	private int textHeight;
	
	float labelMargin;
	
	float labelSpacing;
	
	float innerPadding;
	
	float bottomPadding;
	
	
	int step;
	

	ArrayList<String> labels;
	
	ArrayList positions;
	
	ArrayList values;

	float offset;
	
	int axisWidth;
	
	int labelCount;
	
	DecimalFormat decimalFormat;
	
	float extraOffset;
	
	int minValue;
	
	int maxValue;
	
	
	boolean mandatory;
	

	boolean stepped;


	AxisController(ChartView chartView) {
		this.chartView = chartView;
		initDefaults();
	}

	
	AxisController(ChartView chartView, TypedArray attrs) {
		this.chartView = chartView;
		initDefaults();
	}
	

	protected abstract void computeLabelPositions();
	protected abstract void computeLabels();
	

	/**
	 * Scans every entry of every set for the smallest and largest g() value. With no entries it
	 * returns {Integer.MAX_VALUE, Integer.MIN_VALUE} as floats.
	 */
	private float[] getDataBounds() {
		float minStart = Integer.MAX_VALUE;
		float maxStart = Integer.MIN_VALUE;
		
		Iterator<d_2> it = chartView.data.iterator();
		
		while (it.hasNext()) {
			d_2 set = it.next();

			// Retrieve values from series.
			Iterator<c_2> itV = set.c().iterator();

			while (itV.hasNext()) {
				c_2 entry = itV.next();
				if (entry.g() >= maxStart)
					maxStart = entry.g();
				if (entry.g() <= minStart)
					minStart = entry.g();
			}
		}
		
		return new float[]{minStart, maxStart};
	}
	
	
	private ArrayList computeTickValues() {
		ArrayList values  = new ArrayList();
		
		float[] max = getDataBounds();
		float maxStart = max[1];
		float minStart = max[0];
		
		// Bounds are derived only while both fields are 0, and they are stored back, so later
		// calls keep the first range. Example with step 3 and data from 0.5 to 4.2: maxValue
		// becomes 5 and minValue 0, then 5 is padded to 6, giving ticks 0, 3, 6. With no data the
		// range becomes 0 to step.
		if (minValue == 0 && maxValue == 0) {
			if (maxStart < 0)
				maxValue = 0;
			else
				maxValue = (int) Math.ceil(maxStart);
			
			if (minStart > 0)
				minValue = 0;
			else
				minValue = (int) Math.floor(minStart);
			
			while ((maxValue - minValue) % step != 0) 
				maxValue++;
			
			if (minValue == maxValue) 
				maxValue = maxValue + step;
		}

		for (int i = minValue; i <= maxValue; i += step) {
			values.add(i);
		}
		
		// Adds maxValue when the step does not land on it. This happens for a range set without
		// padding, e.g. 0 to 10 with step 3 gives 0, 3, 6, 9, 10.
		if (((Integer) values.get(values.size() - 1)) < maxValue)
			values.add(maxValue);
		
		return values;
	}
	
	
	/**
	 * Requires chartView.data to hold at least one set; labels are read from index 0 only.
	 */
	private ArrayList getFirstSetLabels() {
		int labelsSize = chartView.data.get(0).l();
		ArrayList labels = new ArrayList(labelsSize);
		
		for (int i = 0; i < labelsSize; i++)
			labels.add(chartView.data.get(0).e(i));
			
		return labels;
	}
	
	
	/**
	 * Apply decimal format to values to show up labels.
	 */
	private ArrayList formatLabels() {
		int size = values.size();
		ArrayList result = new ArrayList(size);
		
		for (int i = 0; i < size; i++) {
			result.add(decimalFormat.format(values.get(i)));
		}
		
		return result;
	}
	

	void initLabels() {
		if (stepped) {
			values = computeTickValues();
			labels = formatLabels();
		} else {
			labels = getFirstSetLabels();
		}
		
		labelCount = labels.size();
	}
	

	void computePositions(float labelSize, float viewSize) {
		positions = new ArrayList(labelCount);
		// Example: viewSize 500, labelSize 20, no bottomPadding, innerPadding 10, labelMargin 5
		// and 5 labels give a spacing of 112.5 and positions 35, 147.5, 260, 372.5, 485.
		float space = viewSize - labelSize - bottomPadding;
		labelSpacing = (space - 2 * innerPadding - 2 * labelMargin) / (labelCount - 1);
		
		float firstLabelPosition = labelSize + innerPadding + labelMargin;
		float nextLabelPosition = firstLabelPosition;
		
		for (int i = 0; i < labelCount; i++) {
			positions.add(nextLabelPosition); 
			nextLabelPosition += labelSpacing;
		}
	}

	/**
	 * 调整标签左右间距
	 */
	void adjustLabelMargin(float labelSize, float viewSize) {
		// Acts only when labelMargin is exactly 1. For example, viewSize 500, labelSize 20,
		// innerPadding 10 and 4 labels give (500 - 20 - 20) / 4 / 2 = 57.5.
		if (labelMargin == 1) {
			labelMargin = (viewSize - labelSize - 2 * innerPadding) / labelCount / 2;
		}
	}

	void prepareAxis() {
		computeLabels();
		computeLabelPositions();
	}

	
	int getTextHeight() {
		// The -1 from initDefaults marks the height as not yet measured; after the first call the
		// cached value is returned.
		if (textHeight == -1)
			textHeight = (int) (chartView.style.f.descent() - chartView.style.f.ascent());
		
		return textHeight;
	}
	
	
	void refreshLabels(){
		initLabels();
	}

	void initDefaults() {
		axisWidth = (int) chartView.getResources().getDimension(db.a_2.a);
		labelMargin = 0;
		innerPadding = 0;
		bottomPadding = 0;
		step = 1;
		offset = 0;
		labelPosition = LabelPosition.OUTSIDE;
		decimalFormat = new DecimalFormat();
		extraOffset = 0;
		minValue = 0;
		maxValue = 0;
		textHeight = -1;
		mandatory = true;
		stepped = false;
	}
	
	
	
	/**
	 * Set a border size for the axis.
	 * 
	 * @param size Size of the border.
	 */
	public void setBorderSize(float size) {
		this.axisWidth = (int) size;
	}
	

	/**
	 * Sets the axis range; when min is positive the step is derived from min and max.
	 */
	public void setRange(int min, int max) {
		// A min of 0 or below keeps the current step, and max is not checked against it;
		// computeTickValues then appends max when the step misses it.
		if(min > 0) step = va.a_2.a(min, max);
		this.maxValue = max;
		this.minValue = min;
	}
	
	/**
	 * Sets the axis range with the given step.
	 */
	public void setRangeWithStep(int min, int max, int step) {
		if ((max - min) % step != 0)
			throw new IllegalArgumentException("Step value must be a divisor of distance between minValue and maxValue");
		
		this.step = step;
		this.maxValue = max;
		this.minValue = min;
	}
	

	/**
	 * Positioning for axis labels. 
	 */
	public enum LabelPosition {
		NONE, OUTSIDE, INSIDE
	}

}
