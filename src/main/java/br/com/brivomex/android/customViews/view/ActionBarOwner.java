package br.com.brivomex.android.customViews.view;

/**
 * The host activity's toolbar as its child screens drive it (MenuActivity implements it). Java, so
 * that Kotlin callers read getDateFilter() as the property dateFilter.
 */
public interface ActionBarOwner {

    void clearFilters();

    /** Checks the drawer item with this id. */
    void setCheckedMenuItem(int resource);

    /** Title background drawable; -1 clears it. */
    void setTitleBackgroundRes(int resource);

    /** Shows or hides the date filter row. */
    void setDateFilterVisible(boolean enabled);

    DateFilterView getDateFilter();

    /** Navigation icon drawable. */
    void setNavigationIconRes(int resource);

    /** Title text colour. */
    void setTitleColorRes(int resource);

    /** Shows or hides the toolbar. */
    void setToolbarVisible(boolean resource);

    /** Toolbar background resource. */
    void setBackgroundColor(int resource);

    void setChild(ActionBarChild child);

    void setTitle(String resource);

    /** Title string resource; -1 clears the title. */
    void setTitleRes(int resource);
}
