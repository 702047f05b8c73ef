/*
 * Writes the current local time, the AM/PM marker and a spelled-out date into three text views
 * given at construction. setTimeAndDate reads the calendar once, so all three show the same
 * instant.
 */
package com.renvirex.booble.pinscreen.lock;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class St_time  {

	private String[] days;
	private String[] months;
	private TextView tvTime, tvDate, tv_Am;
	private String monthName;

	public St_time(TextView timeView, TextView amPmView, TextView dateView) {
			days = new String[] { "Sunday", "Monday", "Tuesday", "Wednesday",
					"Thursday", "Friday", "Saturday" };

			months = new String[] { "January", "February", "March", "April",
					"May", "Jun", "July", "August", "September", "October",
					"November", "December" };

			this.tvTime = timeView;
			this.tvDate = dateView;
			this.tv_Am = amPmView;

		}
		/**
		 * set the time and date in the clock
		 */
		public void setTimeAndDate() {
			// Does nothing when either the time view or the date view is null.
			if ((tvTime != null) && (tvDate != null)) {

				Calendar localCalendar = Calendar.getInstance();
				
				int hourOfDay = localCalendar.get(Calendar.HOUR_OF_DAY);
				int ampm = localCalendar.get(Calendar.AM_PM);

				// =========== set AM/PM ===========

				if (hourOfDay >= 12) {
					if (ampm == Calendar.PM) {
						tv_Am.setText("PM");
					}

				} else {
					if (hourOfDay <= 12) {
						if (ampm == Calendar.AM) {
							tv_Am.setText("AM");
						}

					}
				}

				// hh is the 12-hour clock, so 13:05 shows as 01:05 and midnight shows as 12:00.
				SimpleDateFormat hours_sdf = new SimpleDateFormat("hh:mm");

				String currentTime = hours_sdf.format(localCalendar.getTime());
				tvTime.setText(currentTime);

				// ======= set Date ========

				int yearInt = localCalendar.get(Calendar.YEAR);
				int monthInt = localCalendar.get(Calendar.MONTH);
				int dateInt = localCalendar.get(Calendar.DAY_OF_MONTH);

				// MONTH is zero-based, so 0 is January and 11 is December.
				if (monthInt == 0) {
					monthName = "January";
				} else if (monthInt == 1) {
					monthName = "February";
				} else if (monthInt == 2) {
					monthName = "March";
				} else if (monthInt == 3) {
					monthName = "April";
				} else if (monthInt == 4) {
					monthName = "May";
				} else if (monthInt == 5) {
					monthName = "June";
				} else if (monthInt == 6) {
					monthName = "July";
				} else if (monthInt == 7) {
					monthName = "August";
				} else if (monthInt == 8) {
					monthName = "September";
				} else if (monthInt == 9) {
					monthName = "October";
				} else if (monthInt == 10) {
					monthName = "November";
				} else if (monthInt == 11) {
					monthName = "December";
				}

				// For example, monthInt 2 and day 7 give "March 7," followed by the year with no
				// space after the comma.
				String currentDate = monthName + " " + dateInt + "," + yearInt;
				tvDate.setText(currentDate);
			}
		}

	

}
