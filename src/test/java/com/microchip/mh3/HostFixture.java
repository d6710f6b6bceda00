package com.microchip.mh3;

import com.microchip.mh3.plugin.Plugin;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Runs the plug-in in the stand-in host, the way Main does, from a test thread.
 */
public final class HostFixture {

    private HostFixture() {
    }

    public static void start(Plugin plugin) {
        edt(() -> Main.start(plugin));
    }

    /**
     * Carries out a typed line on the Swing event thread, as Main does.
     */
    public static void type(String line) {
        edt(() -> Main.type(line));
    }

    public static void edt(Runnable task) {
        call(() -> {
            task.run();
            return null;
        });
    }

    public static <T> T call(Callable<T> task) {
        if (SwingUtilities.isEventDispatchThread()) {
            try {
                return task.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(task.call());
                } catch (Exception e) {
                    failure.set(e);
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return result.get();
    }

    /**
     * The windows with this title that are open now.
     */
    public static List<Frame> frames(String title) {
        return call(() -> Arrays.stream(Frame.getFrames())
                .filter(f -> f.isDisplayable() && title.equals(f.getTitle()))
                .collect(Collectors.toList()));
    }

    /**
     * Waits for a dialog to show, as a modal one does while it blocks the event that opened it.
     */
    public static Dialog waitForDialog() {
        for (int i = 0; i < 100; i++) {
            Dialog shown = call(() -> Arrays.stream(java.awt.Window.getWindows())
                    .filter(w -> w instanceof Dialog && w.isShowing())
                    .map(w -> (Dialog) w).findFirst().orElse(null));
            if (shown != null) {
                return shown;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no dialog showed");
    }

    /**
     * Presses the button of this text in the window of this title, and waits for the dialog it
     * opens.
     */
    public static Dialog openDialog(String windowTitle, String buttonText) {
        SwingUtilities.invokeLater(() -> button(frames(windowTitle).get(0), buttonText).doClick());
        return waitForDialog();
    }

    public static AbstractButton button(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            AbstractButton inner = c instanceof Container ? button((Container) c, text) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * The first component of this type inside the container.
     */
    public static <T> T find(Container container, Class<T> type) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T inner = find((Container) c, type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
