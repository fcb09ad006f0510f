import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Host;

/**
 * The start command (README): launches the app's launcher activity as the Android host would, with
 * the stand-in server running, and prints where it lands and the texts on screen. With
 * -Dstart.login=nickname:password the device is first left as an earlier log-in of that user
 * leaves it (the user signed up on the server from this device, the nickname stored).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Host.boot();
        String login = System.getProperty("start.login");
        if (login != null && !login.isEmpty()) {
            testutil.Device.loggedInBefore(RuntimeEnvironment.getApplication(), login.split(":")[0], login.split(":")[1]);
        }
        Host.startApp();
        Host.settle(1500, 20000);
        System.out.println("Landed on: " + Host.top().getClass().getName());
        for (String text : Host.texts()) System.out.println("  " + text);
    }
}
