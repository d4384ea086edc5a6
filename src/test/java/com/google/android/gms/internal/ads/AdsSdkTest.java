/*
 * Robolectric tests of ad SDK classes. They cover a loader that forwards a request through an
 * adapter binder, wraps its RemoteException and creates ads through a manager. They also cover a
 * signal callback's binder transactions and a callable that builds a started task. The adapter
 * records what it receives in calls, so each test compares that list with what should have been
 * passed.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsSdkTest {
	final Context context = RuntimeEnvironment.getApplication();
	final List<Object> calls = new ArrayList<>();
	final rk1 provider = new rk1("parameters", "server", new StringBuilder("{\"json\":1}"));
	final dl1 request = new dl1("ad request");

	/** The SDK's adapter binder; fails with the given exception, when there is one. */
	ae adapter(RemoteException failure) {
		// p3 records the parameters. U6 either throws the given failure or records each argument,
		// unwrapping the wrapped object so the context can be compared by identity.
		return new ae() {
			public void p3(Object parameters) throws RemoteException {
				calls.add(parameters);
			}

			public void U6(String server, String json, Object adRequest, IObjectWrapper wrapped, n11 listener, hc adapterListener)
					throws RemoteException {
				if (failure != null) {
					throw failure;
				}
				calls.addAll(Arrays.asList(server, json, adRequest, ObjectWrapper.unwrap(wrapped), listener.value, adapterListener));
			}
		};
	}

	@Test
	public void loaderLoadsThroughTheAdapter() throws Exception {
		hc listener = new hc() {
		};
		dz0 value = new dz0("adapter", adapter(null), listener);
		new l11(context, null).b(request, provider, value);
		// The order shows that p3 runs before U6. The list holds the parameters first, then
		// server, json and request, then the context, the dz0 as the listener value, and the
		// adapter listener.
		assertEquals(Arrays.asList("parameters", "server", "{\"json\":1}", "ad request", context, value, listener), calls);
	}

	@Test
	public void adapterFailuresComeOutWrapped() {
		RemoteException failure = new RemoteException("gone");
		dz0 value = new dz0("adapter", adapter(failure), null);
		// The RemoteException comes out as a pl1, with the original exception as its cause.
		pl1 thrown = assertThrows(pl1.class, () -> new l11(context, null).b(request, provider, value));
		assertSame(failure, thrown.getCause());
	}

	@Test
	public void loaderCreatesTheAdThroughTheManager() throws Exception {
		List<v50> configs = new ArrayList<>();
		List<jg0> modules = new ArrayList<>();
		// The manager records the config and module it receives and returns an object whose
		// accessors return fixed strings.
		jh0 manager = (config, module) -> {
			configs.add(config);
			modules.add(module);
			return new kg0() {
				public Object d() {
					return "listener";
				}

				public Object g() {
					return "events";
				}

				public Object j() {
					return "ad";
				}
			};
		};
		// The events sink appends to calls. Since calls ends up holding only "events", a() passed
		// g()'s result to it and never reached p3 or U6.
		w01 events = calls::add;
		ae adapter = adapter(null);
		Object ad = new l11(context, manager).a(request, provider, new dz0("adapter", adapter, events));
		assertEquals("ad", ad);
		assertEquals(Arrays.asList("events"), calls);
		assertSame(request, configs.get(0).request);
		assertEquals("adapter", configs.get(0).adapterName);
		assertSame(adapter, modules.get(0).callback.adapter);
		assertEquals("listener", modules.get(0).callback.listener);
	}

	@Test
	public void signalCallbackTransactsItsArgumentsInOrder() throws Exception {
		List<String> received = new ArrayList<>();
		// The remote reads the parcel in the layout each code should have. Code 1 carries two
		// strings and code 2 one string. Code 3 carries two strings, then an int flag, then a
		// bundle only when the flag is 1.
		Binder remote = new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
				data.enforceInterface("com.google.android.gms.ads.internal.signals.ISignalCallback");
				String args = code + ":" + data.readString();
				if (code != 2) {
					args += "," + data.readString();
				}
				if (code == 3) {
					// A flag of 0 means no bundle follows, which is how a null bundle shows up as
					// "3:f,g,null".
					args += "," + (data.readInt() == 1 ? data.readBundle().getString("k") : null);
				}
				received.add(args);
				return true;
			}
		};
		ll callback = new ll(remote);
		callback.s7("a", "b");
		callback.O0("c");
		Bundle bundle = new Bundle();
		bundle.putString("k", "v");
		callback.P0("d", "e", bundle);
		callback.P0("f", "g", null);
		// s7, O0 and P0 are sent as transaction codes 1, 2 and 3, in call order.
		assertEquals(Arrays.asList("1:a,b", "2:c", "3:d,e,v", "3:f,g,null"), received);
	}

	@Test
	public void callableReturnsAStartedTaskBuiltFromItsFields() throws Exception {
		// This executor runs each task on the calling thread.
		Executor executor = Runnable::run;
		b1.b_2 adapter = new b1.b_2() {
		};
		// The null arguments pass straight through; the task keeps the context, executor and
		// adapter, and zuSource stays null.
		bo0 task = (bo0) new oo0(context, executor, null, null, adapter, null).call();
		assertTrue(task.started);
		assertSame(context, task.context);
		assertSame(executor, task.executor);
		assertSame(adapter, task.adapter);
		assertNull(task.zuSource);
	}
}
