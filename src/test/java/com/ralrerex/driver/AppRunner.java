package com.ralrerex.driver;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/**
 * Runs each test against a fresh stand-in backend on 127.0.0.1: it is started before Robolectric creates
 * App, and apis.host points the app at it. The backend stays outside Robolectric's class loader, so a
 * test sees the same server state as the one answering the app (through {@link #server}).
 */
public class AppRunner extends RobolectricTestRunner {
    public static StubServer server;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .doNotAcquireClass(AppRunner.class.getName())
                .build();
    }

    @Override
    protected void runChild(FrameworkMethod method, RunNotifier notifier) {
        try {
            server = StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("apis.host", server.host());
        try {
            super.runChild(method, notifier);
        } finally {
            server.stop();
        }
    }
}
