/*
 * Carries an index into MainActivity's page list, valid from 0 to 4.
 */
package us.obvetra.app.core.event;

public class SelectPageBottomNavigation {
    private final int page;

    public SelectPageBottomNavigation(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
