package com.belvotec.hidoctor;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/** Starts the stand-in server for a test and points the app's base URLs at it. */
public class StubServerRule extends ExternalResource {
    public StubServer server;
    public String url;

    @Override
    protected void before() throws Throwable {
        server = new StubServer();
        url = server.start();
        System.setProperty("hidoctor.server", url);
    }

    @Override
    protected void after() {
        System.clearProperty("hidoctor.server");
        server.stop();
    }
}
