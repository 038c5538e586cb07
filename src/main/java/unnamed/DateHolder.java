/*
 * Holds one Calendar, readable and replaceable only by classes in this package.
 */
package unnamed;

import java.util.Calendar;

public abstract class DateHolder {

    private Calendar calendar;

    final Calendar getCalendar() {
        return this.calendar;
    }

    final void setCalendar(Calendar cal) {
        this.calendar = cal;
    }

}
