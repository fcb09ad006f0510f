package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the Android host's part under Robolectric: starts each activity that the app asks for,
 * hands results back to the activity that asked, and finishes activities that finish. Nothing
 * is tapped or typed here.
 */
public final class Host {
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static final java.util.Map<Class<?>, android.app.Service> services = new java.util.HashMap<>();
    private static int startId;
    private static final java.util.Map<Class<?>, Integer> starts = new java.util.HashMap<>();

    private Host() {}

    /**
     * Starts the app's process as Android does: nothing is left of the last one (Robolectric keeps
     * static fields between tests, so the app's singletons and Butterknife's click gate are reset
     * here), each content provider of the manifest is created, and the store app (unpaid) is there.
     */
    @SuppressWarnings("unchecked")
    public static void boot() {
        for (ActivityController<? extends Activity> c : stack) {
            try {
                c.get().finish();
                c.pause().stop().destroy();  // the last process ends: its connections close
            } catch (RuntimeException alreadyGone) {
                // destroyed before
            }
        }
        stack.clear();
        services.clear();
        starts.clear();
        try {
            setStatic(message.Messengers.class, "instance", null);
            setStatic(prirevia.util.image.ImageUploader.class, "instance", null);
            setStatic(prirevia.util.image.ImageOptimizer.class, "instance", null);
            setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
            anotherDevice();
            Application app = RuntimeEnvironment.getApplication();
            installStore(new com.android.vending.billing.StoreBillingService(app));
            android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS);
            if (info.providers == null) return;
            for (android.content.pm.ProviderInfo p : info.providers) {
                Robolectric.setupContentProvider((Class<? extends android.content.ContentProvider>) Class.forName(p.name), p.authority);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        return c.get();
    }

    /** Runs the app until the top activity has stayed the same for quietMs, at most timeoutMs. */
    public static Activity settle(long quietMs, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        long quietSince = System.currentTimeMillis();
        Activity last = top();
        while (System.currentTimeMillis() < end) {
            frame();
            Activity now = top();
            if (now != last) {
                last = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > quietMs) {
                break;
            }
            sleep(20);
        }
        return top();
    }

    /** Waits, running the app, until the condition holds. */
    public static void until(Server.Condition condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!Server.met(condition)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out on " + top() + " showing " + texts());
            frame();
            sleep(20);
        }
    }

    /**
     * What runs next runs on another device, in that device's process: the socket.io connections
     * of this one are not shared with it.
     */
    public static void anotherDevice() throws ReflectiveOperationException {
        java.lang.reflect.Field managers = com.github.nkzawa.socketio.client.IO.class.getDeclaredField("managers");
        managers.setAccessible(true);
        ((java.util.Map<?, ?>) managers.get(null)).clear();
    }

    private static void setStatic(Class<?> cls, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs one frame of the app: its clock goes on by 20 ms, as the wall clock does. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        step();
    }

    /** Starts the app from the launcher. */
    public static void startApp() {
        launch(prirevia.page.init.IntroActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** The running activities of the class. */
    public static <T extends Activity> List<T> all(Class<T> cls) {
        List<T> out = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            if (cls.isInstance(c.get())) out.add(cls.cast(c.get()));
        }
        return out;
    }

    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private static void step() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                continue;  // another app's screen (store, mail): not here
            }
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (ActivityController<? extends Activity> c : stack) c.get().finish();
                }
                Activity caller = top();
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next).setup();
                stack.add(c);
                if (caller != null && caller.isFinishing()) close(caller);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing()) close(a);
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (service.getComponent() != null && app.getPackageName().equals(service.getComponent().getPackageName())) {
                startService(service);  // not another app's, such as the store's billing bind
            }
        }
        // The activity manager lists the app's own task with its top activity; without one, none.
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = top() != null ? top().getComponentName() : null;
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(top() != null ? java.util.Collections.singletonList(task) : java.util.Collections.emptyList());
    }

    /** Starts a service of the app as Android would (created once, then given each start command). */
    @SuppressWarnings("unchecked")
    public static void startService(Intent intent) {
        try {
            Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
            android.app.Service running = services.get(cls);
            if (running == null) {
                running = Robolectric.buildService(cls, intent).create().get();
                services.put(cls, running);
            }
            running.onStartCommand(intent, 0, ++startId);
            starts.merge(cls, 1, Integer::sum);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's store app: its billing service answers the app's bind. */
    public static void installStore(android.os.IBinder billing) {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new android.content.ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), billing);
    }

    /** How often the service has been given a start command. */
    public static int starts(Class<?> service) {
        return starts.getOrDefault(service, 0);
    }

    /** The user leaves the app: every activity finishes, and the home screen is on top. */
    public static void leaveApp() {
        for (ActivityController<? extends Activity> c : stack) c.get().finish();
        until(() -> stack.isEmpty());
    }

    private static void close(Activity a) {
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get() != a) continue;
            ActivityController<? extends Activity> c = stack.remove(i);
            Activity below = i > 0 ? stack.get(i - 1).get() : null;
            if (below != null) {
                try {
                    shadowOf(below).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // the activity below did not ask for a result
                }
            }
            c.pause().stop().destroy();
            return;
        }
    }

    /** The texts that the top activity and its open dialog show. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        Activity a = top();
        if (a != null) collect(a.getWindow().getDecorView(), out);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t == null || t.length() == 0) t = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
