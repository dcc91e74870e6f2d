// Stand-in for xUtils' ViewUtils (not served): fills @ViewInject fields and wires @OnClick methods by reflection, superclasses included.
package com.lidroid.xutils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ViewUtils {

	private static final String TAG = "ViewUtils";

	private ViewUtils() {
	}

	/** The view is both the holder of the fields and the root the ids are looked up in. */
	public static void inject(View view) {
		inject(view, view, null);
	}

	public static void inject(Activity activity) {
		inject(activity, null, activity);
	}

	public static void inject(Object handler, View view) {
		inject(handler, view, null);
	}

	public static void inject(Object handler, Activity activity) {
		inject(handler, null, activity);
	}

	private static View find(View root, Activity activity, int id) {
		return root != null ? root.findViewById(id) : activity.findViewById(id);
	}

	private static void inject(Object handler, View root, Activity activity) {
		// The project's classes, from the topmost one down, so a subclass's listener wins.
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Class<?> c = handler.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
			classes.add(0, c);
		}
		for (Class<?> c : classes) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = find(root, activity, inject.value());
				if (view == null) {
					// Not in this root: a field bound by an earlier inject keeps its view.
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(handler, view);
				} catch (Exception e) {
					Log.e(TAG, "cannot inject " + c.getName() + "." + field.getName(), e);
				}
			}
			for (Method method : c.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) {
					continue;
				}
				method.setAccessible(true);
				for (int id : onClick.value()) {
					View view = find(root, activity, id);
					if (view != null) {
						view.setOnClickListener(new MethodListener(handler, method));
					}
				}
			}
		}
	}

	private static boolean isFramework(Class<?> c) {
		String name = c.getName();
		return name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.");
	}

	private static class MethodListener implements View.OnClickListener {

		private final Object handler;
		private final Method method;

		MethodListener(Object handler, Method method) {
			this.handler = handler;
			this.method = method;
		}

		@Override
		public void onClick(View v) {
			try {
				if (method.getParameterTypes().length == 0) {
					method.invoke(handler);
				} else {
					method.invoke(handler, v);
				}
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(cause);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
