/*
 * launch resolves the package's launch intent through the package manager. next replays the intent
 * that a given activity started last. start builds the activity named in an intent through the
 * full Robolectric lifecycle. main runs this class's test through JUnit and prints each failure's
 * trace. The test prints the launched screen's title and its visible view tree.
 */
package com.selmevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app under Robolectric as Android would, from the manifest's launcher activity, and prints its first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(StartApp.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The process exit code is 0 only when every test passed, and 1 otherwise.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Starts the launcher activity of the manifest. */
	static Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Starts the activity that the given one asked for last. */
	static Activity next(Activity from) {
		return start(shadowOf(from).getNextStartedActivity());
	}

	static Activity start(Intent intent) {
		try {
			// The class is loaded by its name in the intent's component; setup then runs create,
			// start, postCreate, resume and visible.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void start() {
		Activity activity = launch();
		System.out.println(activity.getClass().getSimpleName() + ": " + activity.getTitle());
		print(activity.findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String line = indent + view.getClass().getSimpleName();
		// Views without an id, and the content root itself, print no id.
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			line += " #" + view.getResources().getResourceEntryName(view.getId());
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// A text view prints its text, or its hint when the text is empty, so an unfilled
			// input shows what it asks for.
			line += text.length() > 0 ? " \"" + text.getText() + "\"" : " (hint \"" + text.getHint() + "\")";
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Each level of nesting adds two spaces of indent.
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
