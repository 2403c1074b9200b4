/*
 * Robolectric test that opens the app's ProfileTab screen. It waits for an access token,
 * optionally logs in the user from the login property, then builds the screen from the launch
 * intent or from the intent startProfile issues for the userid property. Once the username shows
 * or a message dialog appears, it lays the window out at 480 by 800, prints every visible
 * non-empty text and any dialog message, and writes the drawn window to target/screenshot.png.
 */
package com.ixvetec;

import static com.ixvetec.TestForumApplication.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetec.activity.ProfileTab;
import com.ixvetec.build_434.R;
import com.ixvetec.util.NavigationActivityHelper;
import com.ixvetec.util.ServicesManager;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs the app under Robolectric, its host here: started from the launcher, or, with -Duserid=N,
 * on that user's profile as NavigationActivityHelper.startProfile opens it. With -Dlogin=NAME:PASSWORD
 * it first logs that user in, so the launcher shows their own profile. Prints what the screen
 * shows and saves it to target/screenshot.png (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunAppTest {

	@Test
	public void theLauncherStartsTheProfileWithTheApplicationsServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertNotNull(ServicesManager.getImageCache());
		// Polls until the authenticator reports an access token, so neither the login nor the
		// screen starts without one.
		await(ServicesManager.getAuthenticator()::hasAccessToken);
		String login = System.getProperty("login");
		if (login != null) {
			// The value is split only at the first colon, so "a:b:c" gives name "a" and password
			// "b:c". A value with no colon leaves one element, and user[1] then throws
			// ArrayIndexOutOfBoundsException.
			String[] user = login.split(":", 2);
			Listener<Void> loggedIn = new Listener<>();
			ServicesManager.getAuthenticator().login(loggedIn, user[0], user[1]);
			loggedIn.await();
			if (loggedIn.error != null) {
				fail("login refused: " + loggedIn.error.getCode());
			}
		}

		String userId = System.getProperty("userid");
		Intent intent;
		if (userId == null) {
			intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		} else {
			// startProfile needs an activity to start from. Its shadow records the started intent
			// instead of launching it, and that intent is used to build the screen.
			Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
			NavigationActivityHelper.startProfile(caller, userId);
			intent = shadowOf(caller).getNextStartedActivity();
		}
		assertEquals(ProfileTab.class.getName(), intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(ProfileTab.class, intent).setup().get();
		TextView userName = screen.findViewById(R.id.username_text);
		await(() -> userName.length() > 0 || shownDialog() != null);

		View root = screen.getWindow().getDecorView();
		// The window is measured and laid out by hand at the same 480 by 800 the bitmap is made
		// at, so the printout and the image show one layout.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		StringBuilder shown = new StringBuilder();
		print(root, shown);
		AlertDialog dialog = shownDialog();
		if (dialog != null) {
			shown.append("[dialog] ").append(shadowOf(dialog).getMessage()).append('\n');
		}
		System.out.println("The screen shows:\n" + shown);

		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The message dialog on screen, if any; not the progress indicator. */
	private static AlertDialog shownDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog extends AlertDialog and is excluded here, or a progress indicator alone
		// would end the wait for the screen.
		return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? dialog : null;
	}

	private static void print(View view, StringBuilder shown) {
		// A view that is invisible or gone is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			shown.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), shown);
			}
		}
	}
}
