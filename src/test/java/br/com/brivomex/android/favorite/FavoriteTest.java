/*
 * Checks favourites from the car search list and from the favourites tab, comparing what the
 * screen says with what the favourite repository then holds. stored() lists the ids the repository
 * returns. first() turns a repository Observable into its first value by subscribing a
 * TestObserver and waiting until a value arrives. Each test waits for the on-screen message before
 * reading the repository, so the read sees the finished change.
 */
package br.com.brivomex.android.favorite;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import br.com.brivomex.android.R;
import br.com.brivomex.android.match.SearchTestCase;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.FavoriteCar;

public class FavoriteTest extends SearchTestCase {

    @Test
    public void job25_toggleFavoriteOnACar() {
        MenuActivity menu = openSearch("ana@example.com");
        RecyclerView list = menu.findViewById(R.id.car_match_rv);
        // The heart on the first card toggles: the first tap adds the car, the second removes it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.carFavorite).performClick();
        waitUntil("the added message", () -> screen(menu).contains("[Adicionado aos favoritos]"));
        // The list's toString gives "[car-onix]" for one id and "[]" for none.
        assertEquals("[car-onix]", stored().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.carFavorite).performClick();
        waitUntil("the removed message", () -> screen(menu).contains("[Removido dos favoritos]"));
        assertEquals("[]", stored().toString());
    }

    @Test
    public void job24_favoritesTab() {
        signIn("ana@example.com");
        // Added straight through the repository before launch, so the tab has exactly one entry to
        // show.
        first(app().getComponent().getFavoriteRepository().addFavorite(new FavoriteCar("car-compass", "Compass 2.0", "Jeep", "https://img.carshare.example/compass.jpg")));
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 13));
        waitUntil("the favourite", () -> screen(menu).contains("[Jeep Compass 2.0]"));
        RecyclerView list = menu.findViewById(R.id.recyclerView);
        // Removing the only favourite shows the empty message, and the action button then opens
        // the menu again.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.carFavorite).performClick();
        waitUntil("the empty favourites", () -> screen(menu).contains("[Você ainda não tem favoritos]"));
        assertEquals("[]", stored().toString());
        menu.findViewById(R.id.actionBtn).performClick();
        nextStarted(MenuActivity.class);
    }

    /** The car ids of the signed-in user's favourites, as the app reads them. */
    static List<String> stored() {
        List<String> ids = new ArrayList<>();
        for (FavoriteCar car : first(app().getComponent().getFavoriteRepository().getFavorites())) ids.add(car.getId());
        return ids;
    }

    /** The first value of a database call, whose listeners run on the main looper. */
    private static <T> T first(Observable<T> call) {
        // test() subscribes at once; only the first collected value is returned, and any later
        // emissions are ignored.
        TestObserver<T> observer = call.test();
        waitUntil("the database", () -> observer.valueCount() > 0);
        return observer.values().get(0);
    }
}
