/*
 * Splits the seconds left until a deadline into days, hours, minutes and seconds held in an
 * EndTimeModel, for countdown display.
 */
package com.renvora.yuyue.utils;

import java.util.Date;

public class TimeCompareUtil
{
	private static final long ONE_MINUTE = 60;
	private static final long ONE_HOUR = 3600;
	private static final long ONE_DAY = 86400;
	private static final long ONE_MONTH = 30 * ONE_DAY;
	private static final long ONE_YEAR = 12 * ONE_MONTH;

	public static EndTimeModel fromDeadline( long startTime, long endTime )
	{
		EndTimeModel model = new EndTimeModel();
		// Both times are epoch seconds, matching the division by 1000 applied to the system clock
		// below.
		long current = startTime;
		// 未传入起始时间时使用系统当前时间(秒)
		if ( startTime == 0 )
		{
			current = new Date().getTime() / 1000;
		}
		// A deadline at or before the start leaves every field of the model at its default 0.
		if ( endTime > current )
		{
			// Only units that can be nonzero are set: under an hour only minutes and seconds,
			// under a day hours too.
			long seconds = endTime - current;
			// 拿到剩余的分钟＜1小时
			if ( seconds < ONE_HOUR )
			{
				model.setEndMinute( seconds / 60 );
				model.setEndSecond( seconds % 60 );

			} else if ( seconds < ONE_DAY )
			{
				model.setEndHour( seconds / 3600 );
				model.setEndMinute( ( seconds % 3600 ) / 60 );
				model.setEndSecond( ( seconds % 3600 ) % 60 );

			} else
			{
				// Example: 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second; days are not
				// rolled up into months or years.
				long day = seconds / 86400;
				long hour = ( seconds % 86400 ) / 3600;
				long minute = ( (seconds % 86400) % 3600 ) / 60;
				long second = ( (seconds % 86400) % 3600 ) % 60;

				model.setEndDay( day );
				model.setEndHour( hour );
				model.setEndMinute( minute );
				model.setEndSecond( second );

			}
			return model;
		} else
		{
			return model;
		}
	}

	/**
	 * Plain holder for the countdown; fields start at 0 so unset units read as zero.
	 */
	public static class EndTimeModel
	{
		private long endDay = 0;
		private long endMinute = 0;
		private long endHour = 0;
		private long endSecond = 0;

		public long getEndDay()
		{
			return endDay;
		}

		public void setEndDay( long endDay )
		{
			this.endDay = endDay;
		}

		public long getEndMinute()
		{
			return endMinute;
		}

		public void setEndMinute( long endMinute )
		{
			this.endMinute = endMinute;
		}

		public long getEndHour()
		{
			return endHour;
		}

		public void setEndHour( long endHour )
		{
			this.endHour = endHour;
		}

		public long getEndSecond()
		{
			return endSecond;
		}

		public void setEndSecond( long endSecond )
		{
			this.endSecond = endSecond;
		}
	}

}
