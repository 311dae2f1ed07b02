// Stand-in for the monthyear-picker library (not served here; see README): how month names show.
package com.github.dewinjm.monthyearpicker;

public enum MonthFormat { SHORT, LONG }
