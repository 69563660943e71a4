package net.alrolin.openvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the phone does, under Robolectric: the launcher activity with the real
 * service bound to it. Writes a screenshot of the main screen and prints the status text.
 * Run: mvn -q test -Dtest=AppStart (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1500dp-xhdpi")
public class AppStart {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    OpenVPNService service = Robolectric.setupService(OpenVPNService.class);
    // Robolectric's bindService does not create the service: hand it the binder, as the phone would.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
        service.onBind(new Intent(app, OpenVPNService.class)));
    OpenVPNClient client = Robolectric.buildActivity(OpenVPNClient.class).setup().visible().get();
    shadowOf(Looper.getMainLooper()).idle();
    View root = client.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    String file = System.getProperty("screenshot", "target/main-screen.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + file);
    System.out.println("Status: " + OpenVPNClient.connectionStateView.getText() + " " + client.statusView.getText());
    System.out.println("Profiles: " + String.join(", ", service.profiles.getNames()));
  }
}
