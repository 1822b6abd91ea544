/*
 * Base for bookable sessions: subclasses supply color, title and start date, and isPast compares
 * that date with the current time.
 */
package app.booking;

import java.util.Date;

abstract public class Session {
    public abstract int getStatusColor();

    public abstract String getTitle();

    abstract public Date getStartDate();

    public boolean isPast() {
        Date now = new Date();
        return this.getStartDate().before(now);
    }
}
