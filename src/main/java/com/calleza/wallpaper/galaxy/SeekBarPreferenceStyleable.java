/*
 * Holds a styleable attribute array for a seek bar preference, with index constants for reading
 * its attributes.
 */
package com.calleza.wallpaper.galaxy;

public final class SeekBarPreferenceStyleable
{
	  public static final int[] SeekBarPreference = new int[] {
	      0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
	      0x7f010004
	  };
	  
	  /**
	   * Each index must match the position of its attribute in SeekBarPreference.
	   */
	  public static final int SeekBarPreference_interval = 0;
	  public static final int SeekBarPreference_minValue = 1;
	  public static final int SeekBarPreference_maxValue = 2;
	  public static final int SeekBarPreference_defaultValue = 3;
	  public static final int SeekBarPreference_valueSuffix = 4;
}
