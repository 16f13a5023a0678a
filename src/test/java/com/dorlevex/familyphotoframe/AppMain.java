/*
 * Drives the app under Robolectric as if it were started from the launcher. It resolves the
 * launcher activity through the package manager and builds it through its lifecycle, then clicks
 * each view id from the clicks system property in turn, following any screen a click starts. After
 * every screen, show idles the main looper, prints the view tree through dump and writes a PNG of
 * the decor view under target/screenshots. The variable a is replaced by each newly started
 * screen, so later ids are looked up in the latest screen only.
 */
package com.dorlevex.familyphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** "Program start": not picked up by the normal suite (name does not end in Test); run with mvn -B test -Dtest=AppMain */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppMain {
  @Test public void launch() throws Exception {
    // Sets up Picasso's content provider before any screen is built, so screens that load images
    // through Picasso find it in place.
    Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    android.content.Context ctx = RuntimeEnvironment.getApplication();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
    // get(0) takes the first launcher activity found; with none, this throws
    // IndexOutOfBoundsException.
    ResolveInfo ri = ctx.getPackageManager().queryIntentActivities(main, 0).get(0);
    Class<? extends Activity> cls = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
    // setup() drives create, start, resume and visible, so the screen is attached and can be drawn
    // by show.
    Activity a = Robolectric.buildActivity(cls, main.setClassName(ctx, ri.activityInfo.name)).setup().get();
    show(a, "launch");
    // -Dclicks=getstart,... : click each view id in turn and follow the screen it starts
    for (String id : System.getProperty("clicks", "getstart").split(",")) {
      // Empty ids, as from a trailing or doubled comma, are skipped.
      if (id.isEmpty()) continue;
      // getIdentifier returns 0 for an unknown id name, so findViewById gives null and
      // performClick throws NullPointerException.
      a.findViewById(ctx.getResources().getIdentifier(id, "id", ctx.getPackageName())).performClick();
      // Runs whatever the click posted to the main looper before the started intent is read.
      shadowOf(Looper.getMainLooper()).idle();
      // Each intent is taken off the started queue here, so a click only sees the screen it
      // started itself.
      Intent next = shadowOf(a).getNextStartedActivity();
      if (next == null) { System.out.println("click " + id + " started no screen"); continue; }
      Class<? extends Activity> nc = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      // The next screen is built from the started intent, extras included, and from here on a
      // refers to it.
      a = Robolectric.buildActivity(nc, next).setup().get();
      show(a, id);
    }
  }

  private static void show(Activity a, String name) throws Exception {
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("launched " + a.getClass().getName());
    dump(a.getWindow().getDecorView(), "");
    View root = a.getWindow().getDecorView();
    // The decor view must have a non-zero size by now; createBitmap throws
    // IllegalArgumentException on a width or height of 0.
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    // The path is relative to the working directory, and an id clicked twice overwrites its
    // earlier screenshot.
    File out = new File("target/screenshots/" + name + ".png");
    out.getParentFile().mkdirs();
    try (FileOutputStream fos = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, fos); }
    System.out.println("screenshot: " + out.getAbsolutePath());
  }

  /**
   * Prints one line per view, indented two spaces per level, with a TextView's text in quotes,
   * then recurses into every child of a ViewGroup.
   */
  private static void dump(View v, String indent) {
    System.out.println(indent + v.getClass().getSimpleName()
        + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
