/*
 * Tests the collections tab in the menu and a collection's detail screen, both signed in as ana.
 * The tab test opens a collection from the list and waits for its cars. The detail test toggles
 * the first car's favourite twice, waiting for each message, and then opens that car's ad.
 */
package br.com.brivomex.android.collection;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carAd.ui.activity.CarAdActivity;
import br.com.brivomex.android.collectionDetail.CollectionDetailActivity;
import br.com.brivomex.android.menu.MenuActivity;

public class CollectionTest extends AppTestCase {

    @Test
    public void job26_collectionsTab() {
        signIn("ana@example.com");
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 12));
        waitUntil("the collections", () -> screen(menu).contains("[SUVs para a família]"));
        RecyclerView list = menu.findViewById(R.id.collectionRecyclerView);
        // Clicking the first row's item view opens that collection's detail screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CollectionDetailActivity detail = follow(CollectionDetailActivity.class);
        waitUntil("the collection's cars", () -> screen(detail).contains("[Jeep Compass 2.0]"));
    }

    @Test
    public void job27_collectionDetail() {
        signIn("ana@example.com");
        // Opens the detail directly by the collection id "col-automaticos".
        CollectionDetailActivity detail = launch(CollectionDetailActivity.class, CollectionDetailActivity.Companion.createIntent(app(), "col-automaticos"));
        waitUntil("the collection's cars", () -> screen(detail).contains("[Toyota Corolla 2.0]"));
        RecyclerView list = detail.findViewById(R.id.collectionRecyclerView);
        // The first click adds the car and the second click on the same row removes it; each waits
        // for its own message before going on.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.carFavorite).performClick();
        waitUntil("the added message", () -> screen(detail).contains("[Adicionado aos favoritos]"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.carFavorite).performClick();
        waitUntil("the removed message", () -> screen(detail).contains("[Removido dos favoritos]"));
        // Tapping the row itself, not its heart, opens the car's ad screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        follow(CarAdActivity.class);
    }
}
