/*
 * Checks the profile tab of a signed-in customer: the account data it shows, a new picture, and
 * logout to the show room. No gallery runs. The test writes a JPEG into the cache folder, takes
 * the activity-for-result that the picture tap starts, and answers it with RESULT_OK and the
 * file's URI. The upload is checked in the dialog text and by comparing the image kept in
 * preferences with the picture in the cloud profile.
 */
package br.com.brivomex.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.showRoom.ShowRoomActivity;

public class ProfileTest extends AppTestCase {

    @Test
    public void job63_profileTab() throws IOException {
        signIn("ana@example.com");
        // The permissions are granted up front, so the permission checks in the picture flow pass.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Menu target 10 opens the profile tab, and the logout label marks it as loaded.
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 10));
        waitUntil("the profile tab", () -> screen(menu).contains("[Sair]"));
        assertTrue(screen(menu).contains("[ana@example.com][15/03/1990][Ana Souza]"));

        // A new photo from the gallery: compressed, uploaded and set as the user's picture.
        Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        // A solid 120 by 90 image, compressed at quality 90, gives the flow a real JPEG to read.
        picture.eraseColor(0xff3366cc);
        File photo = new File(app().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        menu.findViewById(R.id.profileImageContainer).performClick();
        IntentForResult chooser = shadowOf(menu).getNextStartedActivityForResult();
        // Answering the captured request stands for the user's pick in the gallery.
        shadowOf(menu).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil("the upload's dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[Foto atualizada][OK]", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        String stored = prefs().getUserImage();
        // Preferences and the backend must hold the same picture after the upload.
        assertEquals(stored, app().getComponent().getCloudUserRepository().getUserProfile("user-ana").blockingFirst().getPicture());

        menu.findViewById(R.id.logoutButton).performClick();
        nextStarted(ShowRoomActivity.class);
    }
}
