/*
 * Maps between a percentage from 0 to 100 and an entry of the static COLORS table of hex colour
 * strings. indexOfColor finds a colour's position and scales it to a percent, while getColor goes
 * the other way through pickColor, scaling a percent back to an index. With 161 entries the two
 * roughly invert each other: entry 80 gives 50 percent, and 50 percent gives entry 80.
 */
package com.nordalia.core.util;

public class ColorPalette {

	/**
	 * Both directions depend on positions here, so adding, removing or reordering entries shifts
	 * every percent mapping.
	 */
	private static String[] COLORS = {"ff3800","ff4700","ff5300","ff5d00","ff6500","ff6d00","ff7300","ff7900",
		"ff7e00","ff8300","ff8912","ff8e21","ff932c","ff9836","ff9d3f","ffa148",
		"ffa54f","ffa957","ffad5e","ffb165","ffb46b","ffb872","ffbb78","ffbe7e",
		"ffc184","ffc489","ffc78f","ffc994","ffcc99","ffce9f","ffd1a3","ffd3a8",
		"ffd5ad","ffd7b1","ffd9b6","ffdbba","ffddbe","ffdfc2","ffe1c6","ffe3ca",
		"ffe4ce","ffe6d2","ffe8d5","ffe9d9","ffebdc","ffece0","ffeee3","ffefe6",
		"fff0e9","fff2ec","fff3ef","fff4f2","fff5f5","fff6f8","fff8fb","fff9fd",
		"fef9ff","fcf7ff","f9f6ff","f7f5ff","f5f3ff","f3f2ff","f0f1ff","eff0ff",
		"edefff","ebeeff","e9edff","e7ecff","e6ebff","e4eaff","e3e9ff","e1e8ff",
		"e0e7ff","dee6ff","dde6ff","dce5ff","dae4ff","d9e3ff","d8e3ff","d7e2ff",
		"d6e1ff","d4e1ff","d3e0ff","d2dfff","d1dfff","d0deff","cfddff","cedcff",
		"cddcff","ccdbff","cbdbff","cadaff","c9daff","c9d9ff","c8d9ff","c7d8ff",
		"c6d8ff","c5d7ff","c4d7ff","c4d6ff","c3d6ff","c2d5ff","c1d5ff","c1d4ff",
		"c0d4ff","bfd3ff","bed3ff","bed2ff","bdd2ff","bcd2ff","bcd1ff","bbd1ff",
		"bad0ff","b9d0ff","b9cfff","b8cfff","b7cfff","b7ceff","b6ceff","b6cdff",
		"b5cdff","b4cdff","b4ccff","b3ccff","b2cbff","b1cbff","b1caff","b0caff",
		"afc9ff","aec9ff","aec8ff","adc8ff","acc7ff","abc7ff","abc6ff","aac6ff",
		"a9c6ff","a9c5ff","a8c5ff","a8c4ff","a7c4ff","a6c4ff","a6c3ff","a5c3ff",
		"a5c2ff","a4c2ff","a3c2ff","a3c1ff","a2c1ff","a2c0ff","a1c0ff","a0c0ff",
		"a0bfff","9fbfff","9fbeff","9ebeff","9dbeff","9dbdff","9cbdff","9cbcff","9bbcff"};
	
	/**
	 * Matches case-insensitively, so "FF3800" finds the first entry; color must not be null, as
	 * equalsIgnoreCase is called on it.
	 */
	public static int indexOfColor(String color){
		int i=0;
		for(i=0;i<COLORS.length;i++){
			if(color.equalsIgnoreCase(COLORS[i])){
				break;
			}
		}
		// not found
		if(i>=COLORS.length){
			i=0;
		}
		int percent=0;
		// An unknown colour and the first entry both give 0; otherwise the percent is rounded down
		// and raised by one, e.g. index 80 gives 8000/161 = 49, plus 1 = 50.
		if(i>0){
			percent=i*100/COLORS.length+1;
		}
		return percent;
	}
	
	private static String pickColor(int percent,boolean desc){
		if(percent<0){
			percent=0;
		}
		if(percent>100){
			percent=100;
		}
		// Integer scaling, e.g. 50 gives 8050/100 = 80; 100 gives 161, one past the end, which the
		// clamp below turns into the last entry.
		int index=percent*COLORS.length/100;
		// With desc false the scale runs from the end, so 0 maps to the last entry after clamping.
		if(!desc){
			index=COLORS.length-index;
		}
		if(index>=COLORS.length){
			index=COLORS.length-1;
		}
		
		return COLORS[index];
	}
	
	/**
	 * Percent 0 gives the first entry and 100 the last.
	 */
	public static String getColor(int percent){
		return pickColor(percent,true);
	}
}
