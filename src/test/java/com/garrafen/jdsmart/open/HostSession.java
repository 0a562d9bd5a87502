/*
 * Builds a Robolectric host around DogSmartService. It adds the account, creates the service and
 * wires its binder so that bindService reaches it directly. Callback answers arrive on another
 * thread. call() waits for them through a future, and pushes queue up in notifications. close()
 * reaches into the service's discovery object by reflection to stop it after the test.
 */
package com.garrafen.jdsmart.open;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.garrafen.support.jdbase.JdbaseAidlClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays the host app for the tests and the example, on a device whose Wi-Fi address
 * BehindLicenceCheckApp has set to 127.0.0.1: sets its account (the sn), creates DogSmartService
 * and binds to it
 * with the project's JdbaseAidlClient. Every notification of the service lands in notifications.
 */
public class HostSession {

    /**
     * The three values one callback delivers, whether as an answer to a call or as a pushed
     * notification.
     */
    public record Answer(int code, String msg, String data) {
    }

    /**
     * Unbounded queue, filled from the client's callback; a notification taken by one reader is no
     * longer there for another.
     */
    public final BlockingQueue<Answer> notifications = new LinkedBlockingQueue<>();
    public final JdbaseAidlClient client;
    private final DogSmartService service;

    public HostSession(String sn) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The account is added before the service is created, so it already exists when onCreate
        // runs.
        shadowOf(AccountManager.get(app)).addAccount(new Account(sn, "com.garrafen.jdmediarender.account"));

        Intent intent = new Intent(DogSmartService.ACTION);
        service = Robolectric.buildService(DogSmartService.class, intent).create().get();
        // Maps the service's component to the binder from onBind, so bindService hands out this
        // instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DogSmartService.class), service.onBind(intent));
        // onServiceConnected then runs inside bindService, so the client is connected by the time
        // the constructor returns.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        client = new JdbaseAidlClient(app, DogSmartService.ACTION);
        client.setCallback((code, msg, data) -> notifications.add(new Answer(code, msg, data)));
        client.bindService();
        // DogSmartHost.init starts discovery 6 s (on the scheduler's clock) after it is called
        ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
    }

    /** A call answered through its callback; null if no answer came within 10 s. */
    public Answer call(int action, String data, String result) throws Exception {
        CompletableFuture<Answer> answer = new CompletableFuture<>();
        // The boolean from doAction is ignored; only the callback completes the future.
        client.doAction(action, data, result, (code, msg, d) -> answer.complete(new Answer(code, msg, d)));
        try {
            return answer.get(10, TimeUnit.SECONDS);
        } catch (java.util.concurrent.TimeoutException e) {
            // Only a timeout becomes null; an interrupt or execution failure still propagates.
            return null;
        }
    }

    /** getAllDevices, asked again until the session with the gateway has loaded them. */
    public Answer devices() throws Exception {
        // Up to 60 attempts, each waiting at most 10 s for an answer plus a 500 ms pause; a null
        // or non-zero answer leads to another try.
        for (int i = 0; i < 60; i++) {
            Answer answer = call(DogSmartService.GET_ALL_DEVICES, null, null);
            if (answer != null && answer.code == 0) {
                return answer;
            }
            Thread.sleep(500);
        }
        return null;
    }

    /** The next notification with this code, skipping others; null after 10 s. */
    public Answer notification(int code) throws InterruptedException {
        // The 10 s limit applies to each poll, so a steady stream of other codes can stretch the
        // total wait; skipped notifications are dropped from the queue.
        for (Answer n; (n = notifications.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (n.code == code) {
                return n;
            }
        }
        return null;
    }

    /** Stops discovery: its socket closed, it sends nothing more once the test's Wi-Fi setting is gone. */
    public void close() throws Exception {
        // Follows the private fields service.host.dataLoader; a renamed field makes this throw
        // NoSuchFieldException.
        Object discovery = field(field(service, "host"), "dataLoader");
        Field running = discovery.getClass().getDeclaredField("running");
        running.setAccessible(true);
        // Clearing running lets the discovery loop end, and closing the socket makes a blocked
        // receive throw SocketException.
        running.set(discovery, false);
        DatagramSocket socket = (DatagramSocket) field(discovery, "socket");
        // The socket is null when discovery never opened one.
        if (socket != null) {
            socket.close();
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the runtime class itself, so a field declared in a
        // superclass is not found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
