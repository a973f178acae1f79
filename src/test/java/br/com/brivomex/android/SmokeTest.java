package br.com.brivomex.android;

import org.junit.Test;
import br.com.brivomex.android.showRoom.ShowRoomActivity;

public class SmokeTest extends AppTestCase {
    @Test
    public void appStartsAtShowRoom() {
        launchApp();
        follow(ShowRoomActivity.class);
    }
}
