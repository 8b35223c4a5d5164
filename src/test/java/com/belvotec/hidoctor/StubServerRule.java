package com.belvotec.hidoctor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvotec.hidoctor.db.RetrofitAPIBuilder;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import com.google.gson.JsonObject;

import stubserver.StubServer;

/**
 * Starts the stand-in server for a test and points the app's base URLs at it. Retrofit delivers its
 * callbacks on the main looper only on Dalvik, as on a device, and the app keeps its Retrofit
 * instances in static fields: both are set up anew for each test's server.
 */
public class StubServerRule extends ExternalResource {
    public StubServer server;
    public String url;

    @Override
    protected void before() throws Throwable {
        server = new StubServer();
        url = server.start();
        System.setProperty("hidoctor.server", url);
        resetRetrofit();
        // LocalBroadcastManager keeps the first test's application in a static; each test starts its own.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // Each test reaches its own home screen by signing in.
        com.belvotec.hidoctor.dcr.DcrFlow.home = null;
    }

    public static void resetRetrofit() throws IllegalAccessException {
        System.setProperty("java.vm.name", "Dalvik");
        for (Field f : RetrofitAPIBuilder.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                    && f.getType().getName().equals("retrofit2.Retrofit")) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    /** Sets the company's privilege on the server (the value the app downloads at sign-in). */
    public void privilege(String name, String value) {
        List<JsonObject> held = server.select("privileges", p -> name.equals(StubServer.str(p, "Privilege_Name")));
        for (JsonObject p : held) p.addProperty("Privilege_Value", value);
        if (!held.isEmpty()) return;
        JsonObject p = new JsonObject();
        p.addProperty("Company_Code", "BEL00000001");
        p.addProperty("Privilege_Name", name);
        p.addProperty("Privilege_Value", value);
        server.insert("privileges", p);
    }

    @Override
    protected void after() {
        System.clearProperty("hidoctor.server");
        server.stop();
    }
}
