package prirevia.util.Date;

import prirevia.util.log.FouLog;

import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

public class DateUtil {

    public static Date convert(String strDate) {
        if (strDate == null) {
            return null;
        }

        if (strDate.length() == 20) {   // add milliseconds when they are missing
            strDate = strDate.replace("Z", ".000Z");
        }
        FouLog.e("strDate Length :: "+strDate.length());
        if (strDate.length() == 24) {
            DateTime parsedDate = ISODateTimeFormat.dateTimeParser().parseDateTime(strDate);
            return parsedDate.toDate();
        }

        throw new RuntimeException("parse error : " + strDate);
    }
    public static  String convert(Date date){
        if( date == null )return null;
        return ISODateTimeFormat.dateTime().print( new DateTime(date).toDateTime(DateTimeZone.UTC));
    }

    public static Date convertToGmt(Date date){
        TimeZone tz = TimeZone.getDefault();
        Date ret = new Date( date.getTime() - tz.getRawOffset() );

        // if we are now in DST, back off by the delta.  Note that we are checking the GMT date, this is the KEY.
        if ( tz.inDaylightTime( ret )) {
            Date dstDate = new Date( ret.getTime() - tz.getDSTSavings() );
            // check to make sure we have not crossed back into standard time
            if ( tz.inDaylightTime( dstDate )) {
                ret = dstDate;
            }
        }
        return ret;
    }


    public static Date convertFromGmt(Date date)
    {
        TimeZone tz = TimeZone.getDefault();
        Date ret = new Date(date.getTime() + tz.getRawOffset());

        if (tz.inDaylightTime(ret))
        {
            Date dstDate = new Date(ret.getTime() + tz.getDSTSavings());

            if (tz.inDaylightTime(dstDate))
            {
                ret = dstDate;
            }
        }

        return ret;
    }
}
