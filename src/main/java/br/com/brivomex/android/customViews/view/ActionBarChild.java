package br.com.brivomex.android.customViews.view;

/**
 * A screen that the ActionBarOwner tells when the user confirmed the toolbar's action.
 */
public interface ActionBarChild {

    void onActionBarAction();
}
