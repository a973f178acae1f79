package br.com.brivomex.android;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.showRoom.ShowRoomActivity;

public class SmokeTest extends AppTestCase {
    @Test
    public void appStartsAtShowRoom() {
        launchApp();
        follow(ShowRoomActivity.class);
    }

    @Test
    public void signedInAppStartsAtMenu() {
        signIn("ana@example.com");
        launchApp();
        MenuActivity menu = follow(MenuActivity.class);
        waitUntil("the map tab", () -> screen(menu).length() > 0);
        System.out.println("MENU " + screen(menu));
    }
}
